/*
 * Plays one HLS video full screen, using a post passed in the launching intent and an ExoPlayer
 * that the activity builds in onCreate and releases in onDestroy. The activity listens to its own
 * player, and of all the listener callbacks it overrides, only onPlaybackStateChanged acts: it
 * shows the progress bar while buffering, then hides it and turns on the player controls once the
 * player is ready. onStart and onStop resume and pause playback as the activity comes and goes
 * from view. onConfigurationChanged swaps which player dimension fills its constraints and which
 * wraps its content when the orientation changes.
 */
package com.app.wesports.ui.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import com.app.wesports.extension.parse
import com.wesport.kh.databinding.ActivityVideoFullScreenBinding
import app.response.PostDetailResponse

@UnstableApi class VideoFullScreenActivity : AppCompatActivity(), Player.Listener {

    private val binding by lazy {
        ActivityVideoFullScreenBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate, which the lifecycle runs before onStart, onStop and onDestroy, so
     * those methods can use it directly.
     */
    lateinit var exoPlayer: ExoPlayer

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        exoPlayer = ExoPlayer.Builder(this).build()
        binding.playerView.player = exoPlayer
        // The listener is added before prepare, so the first buffering and ready states reach
        // onPlaybackStateChanged.
        exoPlayer.addListener(this)

        // The caller must put the post under the "postDetail" string extra. If the extra is
        // absent, the !! throws and the activity fails in onCreate.
        val postDetail = intent.getStringExtra("postDetail")!!
        val postDetailResponse = postDetail.parse(PostDetailResponse::class.java)

        // The akFire CDN URL is preferred. The skyFire URL is used only when some link in the
        // akFire chain is null, and hlsVideoUrl is null when both are missing.
        val hlsVideoUrl = postDetailResponse.video?.request?.files?.hls?.cdns?.akFire?.url?.toUri()
            ?: postDetailResponse.video?.request?.files?.hls?.cdns?.skyFire?.url?.toUri()

        // With no URL nothing is prepared, so the player stays idle, no buffering or ready state
        // arrives, and the controls stay off.
        hlsVideoUrl?.let { uri ->
            val mediaSource =
                HlsMediaSource.Factory(DefaultDataSource.Factory(this)).createMediaSource(
                    MediaItem.fromUri(uri)
                )
            // playWhenReady is set before prepare, so playback starts by itself once enough media
            // is buffered.
            exoPlayer.playWhenReady = true
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
        }

        binding.ivClose.setOnClickListener {
            finish()
        }

        // The controls stay hidden until onPlaybackStateChanged sees STATE_READY, so the user
        // cannot act on the player before the media has loaded.
        binding.playerView.useController = false
    }

    override fun onDestroy() {
        // After release the player must not be used again. The listener is removed first so no
        // further callbacks reach this activity.
        exoPlayer.removeListener(this)
        exoPlayer.release()
        super.onDestroy()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    /**
     * Only buffering and ready are handled, so idle and ended leave the progress bar and controls
     * as they were. Once enabled, the controls are never turned off again, and a later rebuffer
     * shows the spinner over usable controls.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                binding.progressBar.visibility = View.VISIBLE
            }

            Player.STATE_READY -> {
                binding.progressBar.visibility = View.GONE
                binding.playerView.useController = true
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onCues(cueGroup: CueGroup) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onRenderedFirstFrame() {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onCues(cues: MutableList<Cue>) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    /**
     * In a ConstraintLayout a size of 0 means match constraints. In landscape the height fills the
     * constrained space and the width follows the content, and in portrait it is the other way
     * round. Reassigning layoutParams makes the view lay out again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val layoutParams = binding.playerView.layoutParams
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape mode
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                layoutParams.height = 0
            }

            else -> {
                layoutParams.width = 0
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        }
        binding.playerView.layoutParams = layoutParams
    }

    override fun onStart() {
        super.onStart()
        // play sets playWhenReady, so coming back to the foreground resumes from where onStop
        // paused.
        exoPlayer.play()
    }

    override fun onStop() {
        super.onStop()
        exoPlayer.pause()
    }
}
