package com.app.wesports.ui.activity

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.wesports.app.WeSportsApplication
import com.wesport.kh.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ServerReplacement

@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun liveStreamShowsTheStreamLoadedThroughTheGraph() {
        ServerReplacement.start().use { server ->
            WeSportsApplication.API_BASE_URL = server.baseUrl()
            WeSportsApplication.SOCKET_BASE_URL = server.baseUrl()
            val app = ApplicationProvider.getApplicationContext<WeSportsApplication>()
            runBlocking { app.singletonComponent.userDataStore.get().clear() }
            ActivityScenario.launch<LiveStreamActivity>(LiveStreamActivity.createIntent(app, 1)).use {
                compose.waitUntil(10_000) {
                    compose.onAllNodesWithText("Phnom Penh Crown vs Visakha").fetchSemanticsNodes().isNotEmpty()
                }
            }
        }
    }

    @Test
    fun videoFullScreenPlaysThePostsHlsUrl() {
        val url = "http://127.0.0.1:9/streams/post-2.m3u8"
        val post = """{"video":{"request":{"files":{"hls":{"cdns":{"akfire_interconnect_quic":{"url":"$url"}}}}}}}"""
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoFullScreenActivity::class.java)
            .putExtra("postDetail", post)
        val activity = Robolectric.buildActivity(VideoFullScreenActivity::class.java, intent).setup().get()
        val playerView = activity.findViewById<androidx.media3.ui.PlayerView>(R.id.playerView)!!
        assertSame(activity.exoPlayer, playerView.player)
        assertEquals(View.VISIBLE, playerView.visibility)
        assertEquals(url, activity.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
