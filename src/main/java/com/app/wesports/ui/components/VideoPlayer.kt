package com.app.wesports.ui.components

import android.net.Uri
import androidx.annotation.OptIn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.PlayerView

/**
 * Plays the HLS stream at videoUri as soon as it has buffered. The player is built again when the
 * URI changes and released when it leaves the composition. The player's own controls stay hidden:
 * the caller draws its overlay on top.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(videoUri: Uri) {
    val context = LocalContext.current
    // Keyed on videoUri, so a new URI builds a new player; the DisposableEffect below, keyed on
    // that player, then releases the old one.
    val exoPlayer = remember(videoUri) {
        ExoPlayer.Builder(context).build().apply {
            setMediaSource(
                HlsMediaSource.Factory(DefaultDataSource.Factory(context))
                    .createMediaSource(MediaItem.fromUri(videoUri))
            )
            // Set before prepare, so playback starts on its own once the stream has buffered, with
            // no play call.
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(exoPlayer) {
        onDispose { exoPlayer.release() }
    }
    // update runs again on recomposition and attaches whichever player is current, so the same
    // PlayerView follows a changed URI.
    AndroidView(
        factory = { PlayerView(it).apply { useController = false } },
        update = { it.player = exoPlayer },
        modifier = Modifier.fillMaxSize()
    )
}
