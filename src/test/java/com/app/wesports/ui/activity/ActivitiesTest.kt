package com.app.wesports.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.wesports.app.WeSportsApplication
import com.app.wesports.ui.MainActivity
import com.wesport.kh.R
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ServerReplacement
import testing.guest
import testing.postAs
import testing.until
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This is a getter, so every use reads the current application, which Robolectric creates
     * fresh for each test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<WeSportsApplication>()

    /** The server's live streams, as the list route answers them. */
    private fun streams(server: ServerReplacement) = JSONObject(server.get("live-streams")).getJSONArray("data")

    /** Stream [id] on the screen against a fresh server; with [device], a guest of that device signed in first. */
    private fun live(id: Int, device: String?, test: (ServerReplacement, ActivityScenario<LiveStreamActivity>) -> Unit) =
        ServerReplacement.startForApp().use { server ->
            runBlocking { app.singletonComponent.userDataStore.get().clear() }
            // The stored user is cleared first, so without [device] the screen opens signed out.
            // With [device], the guest is signed in before the screen starts.
            device?.let { server.guest(it) }
            // The scenario is closed when [test] returns, and then the server is closed.
            ActivityScenario.launch<LiveStreamActivity>(LiveStreamActivity.createIntent(app, id)).use { test(server, it) }
        }

    @Test
    fun livesTabListsTheServersStreamsAndOpensThem() {
        ServerReplacement.startForApp().use { server ->
            ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
                compose.onNodeWithText("Lives").performClick()
                compose.waitFor("Phnom Penh Crown vs Visakha")
                compose.onNodeWithText("Hun Sen Cup, quarter final").assertExists()
                compose.onNodeWithText("Khmer Sport TV").assertExists()
                // This stream must never be listed in the tab.
                compose.onAllNodesWithText("Angkor Tiger vs Nagaworld").fetchSemanticsNodes().let { assertTrue(it.isEmpty()) }
                compose.onNodeWithText("Phnom Penh Crown vs Visakha").performClick()
                // nextStartedActivity removes the intent it returns, so the next call sees the
                // intent started after it.
                val opened = shadowOf(app).nextStartedActivity
                assertEquals(LiveStreamActivity::class.java.name, opened.component!!.className)
                // An absent extra reads as the default 0, so a missing "livesId" fails here rather
                // than passing.
                assertEquals(1, opened.getIntExtra("livesId", 0))
                // The web-only stream opens its web page instead.
                compose.onNodeWithText("Boeung Ket vs Svay Rieng").performClick()
                val web = shadowOf(app).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, web.action)
                // The web page is the server's base URL plus "live-streams/<id>", here
                // "live-streams/2".
                assertEquals(server.baseUrl() + "live-streams/2", web.dataString)
                // A pull fetches the list again: the stream that ended since is gone.
                server.post("admin/live-streams/2/end", "{}")
                // Swiping down on the scrollable list is the pull that fetches the list again.
                compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
                // The refetch goes through the server, so this polls for up to 15 seconds.
                compose.waitUntil(15_000) { compose.onAllNodesWithText("Boeung Ket vs Svay Rieng").fetchSemanticsNodes().isEmpty() }
                compose.onNodeWithText("Phnom Penh Crown vs Visakha").assertExists()
            }
        }
    }

    @Test
    fun liveStreamShowsTheStreamLoadedThroughTheGraph() = live(1, "device-1") { server, scenario ->
        compose.waitFor("Phnom Penh Crown vs Visakha")
        // The viewer count comes over the socket (this client in the room) and the elapsed time ticks.
        compose.waitFor("1 Watching - Live 12:")
        // The pinned comment is a linkified TextView.
        scenario.onActivity {
            // findViewsWithText only finds classic Views, so it reaches the linkified TextView
            // that compose matchers cannot see.
            val found = ArrayList<View>()
            it.window.decorView.findViewsWithText(found, "Welcome to the match!", View.FIND_VIEWS_WITH_TEXT)
            // Exactly one view holds the pinned text.
            assertEquals(1, found.size)
        }
        // Recreated, the screen closes its socket and opens another; closing the screen clears its view
        // model, which releases that one too: the room is empty again.
        scenario.recreate()
        // Still 1 watching after the recreate: the new socket joined and the old one left, or the
        // count would read 2.
        compose.waitFor("1 Watching - Live 12:")
        scenario.close()
        // The server drops to 0 views only after the closed screen's socket has left the room.
        until { streams(server).getJSONObject(0).getInt("displayViews") == 0 }
    }

    @Test
    fun chatShowsOthersMaskedAndSendsOwn() = live(1, "device-1") { server, scenario ->
        compose.waitFor("Write a comment...")
        // This second guest posts the comment that the screen must receive over the socket.
        val other = server.guest("device-2", keep = false)
        // The digits shown are masked at the end: "0912345678" is shown as "0912345***".
        server.postAs(other.token, "comments", """{"userId":${other.id},"liveStreamId":1,"comment":"call 0912345678"}""")
        compose.waitFor("call 0912345***")
        // A streamer's message pushed to the room becomes the pinned comment.
        server.post("admin/live-streams/1/pin", """{"comment":"Half time soon"}""")
        // This counts the views holding exactly [text]. The pinned comment is a TextView, so
        // compose nodes cannot find it.
        val shown = { text: String -> ArrayList<View>().also { found -> scenario.onActivity { it.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT) } }.size }
        // The new pin replaces the old one: "Half time soon" appears once, and "Welcome to the
        // match!" is gone.
        compose.waitUntil(15_000) { shown("Half time soon") == 1 && shown("Welcome to the match!") == 0 }
        val input = compose.onNode(hasSetTextAction())
        // Past 50 characters an edit is dropped.
        input.performTextInput("x".repeat(51))
        compose.waitFor("Write a comment...")
        val send = { text: String ->
            input.performTextInput(text)
            compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
            // The click's coroutine runs on the compose test dispatcher: wait (pumping it) until the
            // input is cleared, which sendComment does after the comment joins the list.
            compose.waitFor("Write a comment...")
        }
        // An empty send is not counted against the limit of two comments in 15 seconds.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        // This lets the empty send finish before the sends that count.
        compose.waitForIdle()
        send("Goal!")
        compose.waitFor("Goal!")
        // Exactly 50 characters is accepted. This is the second comment in the 15-second window.
        send("x".repeat(50))
        // A third comment within 15 seconds of the last is refused with the dialog.
        input.performTextInput("Again")
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        // A third send inside the window gets the dialog instead of being posted.
        compose.waitFor("Your action is too frequently.")
        compose.onNodeWithText("OK").performClick()
        // The one "Again" node is the text still in the field; it was never added to the list.
        compose.onAllNodesWithText("Again").fetchSemanticsNodes().let { assertEquals(1, it.size) }
        // The server took both: the stream's comment count grew from the seed's 2 and the other's 1.
        until { streams(server).getJSONObject(0).getInt("commentCount") == 5 }
    }

    @Test
    fun pollPushedShowsInTheSheetAndAVoteShowsTheResult() = live(1, "device-1") { server, scenario ->
        compose.waitFor("Phnom Penh Crown vs Visakha")
        // Tapping the title opens the bottom sheet.
        compose.onNodeWithText("Phnom Penh Crown vs Visakha").performClick()
        compose.waitForIdle()
        var sheet: View? = null
        // The sheet's view is read once and kept, because the poll updates it in place.
        scenario.onActivity { sheet = it.bottomSheetFragment!!.requireView() }
        server.post("admin/live-streams/1/poll", """{"question":"Who wins?","answers":["Crown","Visakha"]}""")
        // The poll arrives over the socket, so until() polls the question text.
        val question = sheet!!.findViewById<TextView>(R.id.tvPollQuestion)!!
        until { question.text.toString() == "Who wins?" }
        val list = sheet!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // This votes for the second answer.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnAnswer)!!.performClick()
        // After the vote, the list swaps to the result adapter. Its new holders need another
        // layout pass, which the next line does.
        until { list.adapter!!.javaClass.simpleName == "PollResultAdapter" }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val percent = { i: Int -> list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tvPercent)!!.text }
        // The only vote was for answer 1, so the percentages read 0% and 100%.
        assertEquals(listOf("0%", "100%"), listOf(percent(0), percent(1)))
        assertEquals("Who wins?", question.text.toString())
        // The streamer's next poll replaces the result with its answers, to vote on again.
        server.post("admin/live-streams/1/poll", """{"question":"Next goal?","answers":["Crown","Visakha"]}""")
        // A new poll swaps back to PollAdapter, and the question changes with it.
        until { question.text.toString() == "Next goal?" && list.adapter!!.javaClass.simpleName == "PollAdapter" }
        // Recreated by the system, the sheet has no stream to show: it closes instead of crashing the screen.
        scenario.recreate()
        // This polls until the recreated activity holds no fragments, which means the sheet
        // dismissed itself.
        until { var open = true; scenario.onActivity { open = it.supportFragmentManager.fragments.isNotEmpty() }; !open }
    }

    @Test
    fun liveEndedShowsTheDialogAndOkClosesTheScreen() = live(1, "device-1") { server, scenario ->
        compose.waitFor("Phnom Penh Crown vs Visakha")
        // Ending the stream through the admin route pushes the ended event to the open screen.
        server.post("admin/live-streams/1/end", "{}")
        compose.waitFor("This live stream has been ended.")
        compose.onNodeWithText("OK").performClick()
        // OK sends "actionLiveStreamEnded" as the last broadcast, then finishes the screen.
        assertEquals("actionLiveStreamEnded", shadowOf(app).broadcastIntents.last().action)
        scenario.onActivity { assertTrue(it.isFinishing) }
        // Opened again, the ended stream's detail answers 400: the same dialog.
        ActivityScenario.launch<LiveStreamActivity>(LiveStreamActivity.createIntent(app, 1)).use {
            // A fresh screen for the same ended stream shows the dialog again.
            compose.waitFor("This live stream has been ended.")
        }
    }

    @Test
    fun tapShowsTheOverlayForFiveSecondsAndFullScreenFollowsTheOrientation() = live(1, null) { _, scenario ->
        compose.waitFor("Phnom Penh Crown vs Visakha")
        val clickable = hasClickAction()
        // This is the clickable count with the overlay hidden. Later waits compare against it: + 2
        // means the overlay is shown.
        val before = compose.onAllNodes(clickable).fetchSemanticsNodes().size
        // The nodes' order is video, back, full screen, so index 0 is the video.
        compose.onAllNodes(clickable)[0].performClick() // the video
        compose.waitUntil { compose.onAllNodes(clickable).fetchSemanticsNodes().size == before + 2 } // back, full screen
        // Index 2 is the full-screen button, which locks the screen to landscape.
        compose.onAllNodes(clickable)[2].performClick()
        scenario.onActivity { assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, it.requestedOrientation) }
        // Advancing the main looper 5100 ms goes just past the overlay's five seconds, so the
        // overlay hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100))
        compose.waitUntil { compose.onAllNodes(clickable).fetchSemanticsNodes().size == before }
        // The screen follows the device: turned to landscape and back to portrait by hand, it leaves
        // full screen, so its button asks for landscape again (each turn toggles the controls).
        val turn = { orientation: Int -> scenario.onActivity { it.onConfigurationChanged(Configuration(it.resources.configuration).also { c -> c.orientation = orientation }) } }
        turn(Configuration.ORIENTATION_LANDSCAPE)
        compose.waitUntil { compose.onAllNodes(clickable).fetchSemanticsNodes().size == before + 2 }
        turn(Configuration.ORIENTATION_PORTRAIT)
        compose.waitUntil { compose.onAllNodes(clickable).fetchSemanticsNodes().size == before }
        compose.onAllNodes(clickable)[0].performClick()
        compose.waitUntil { compose.onAllNodes(clickable).fetchSemanticsNodes().size == before + 2 }
        compose.onAllNodes(clickable)[2].performClick()
        scenario.onActivity { assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, it.requestedOrientation) }
        // In landscape, back first releases full screen's lock; held there by hand, back leaves.
        scenario.onActivity {
            // The configuration is set to landscape so that back sees the device held in
            // landscape.
            it.resources.configuration.orientation = Configuration.ORIENTATION_LANDSCAPE
            it.onBackPressed()
            // The first back only releases the lock to UNSPECIFIED.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, it.requestedOrientation)
            assertFalse(it.isFinishing)
            // The second back, with the device still in landscape, finishes the screen.
            it.onBackPressed()
            assertTrue(it.isFinishing)
        }
    }
}
