/*
 * Checks that the VideoPlayer composable builds an ExoPlayer for its URI and starts playing at
 * once, builds a new player and releases the old one when the URI changes, and releases the player
 * when it leaves the composition. The player is read back from the PlayerView in the activity's
 * view tree, so each check sees the live instance.
 */
package com.app.wesports.ui.components

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private fun player(): ExoPlayer {
        // Depth-first search from the given view: a PlayerView is returned as is, and otherwise
        // each child of a ViewGroup is tried in order until one yields a match.
        fun find(view: View): PlayerView? = view as? PlayerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(compose.activity.window.decorView)!!.player as ExoPlayer
    }

    @Test
    fun playsTheUriAndReleasesThePlayerOnChangeAndOnDispose() {
        var shown by mutableStateOf(true)
        // The file URIs point at nothing, yet the tests only read the player's flags and media
        // item, not what it plays.
        var uri by mutableStateOf(Uri.parse("file:///missing/first.m3u8"))
        compose.setContent { if (shown) VideoPlayer(videoUri = uri) }

        val first = player()
        assertTrue(first.playWhenReady)
        assertTrue(first.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("first.m3u8"))

        uri = Uri.parse("file:///missing/second.m3u8")
        compose.waitForIdle()
        val second = player()
        // After the URI changes, the lookup must find a different instance; only the first one may
        // be released.
        assertNotSame(first, second)
        assertTrue(first.isReleased)
        assertFalse(second.isReleased)

        shown = false
        compose.waitForIdle()
        assertTrue(second.isReleased)
    }
}
