/*
 * Tests the schedule, notifications, profile, login and expired-session flows in MainActivity,
 * launched from the package's launcher intent against the stub server that ServerPerClass provides
 * as server. Each test first makes the activity's navigation controller reachable through
 * navigable, then opens routes directly with open, which waits for a given text. signIn opens the
 * login route and taps one option. UserDataStore is read directly to check the stored user and
 * token, and a Hilt view model is fetched from the back stack entry to watch a refresh.
 */
package com.app.wesports.ui.screens

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.v2.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import app.response.UserResponse
import com.app.wesports.datastore.UserDataStore
import com.app.wesports.ui.MainActivity
import com.app.wesports.ui.activity.LiveStreamActivity
import com.app.wesports.ui.viewmodel.ScheduleListViewModel
import com.facebook.AccessToken
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testing.ServerPerClass
import testing.navigable
import testing.open
import testing.waitFor

/** Schedule, notifications, profile, login and session expiry, from the launcher intent against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class SignedInScreensTest : ServerPerClass() {

    /**
     * The application context, used both to find the launch intent and to build the store below.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Used to seed and read the saved user and token outside the UI.
     */
    private val store = UserDataStore(context)

    /**
     * The rule starts the activity from the same intent the launcher would use; the lambda returns
     * that activity so compose.activity can reach it.
     */
    @get:Rule
    val compose = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(
        context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    )) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        // onActivity runs its block before returning, so the activity is set by this point.
        activity!!
    }

    /**
     * Set at the start of each test; signIn and open need it before they are called.
     */
    private lateinit var nav: NavHostController

    private fun signIn(option: String) {
        // The login screen has opened once the option's text shows; after the tap, the schedule
        // header marks a finished sign-in.
        compose.open(nav, "login", option)
        compose.onNodeWithText(option).performClick()
        compose.waitFor("Cambodian Premier League")
    }

    @Test
    fun scheduleRowsAndPullToRefresh() {
        nav = compose.navigable(compose.activity)
        compose.waitFor("Cambodian Premier League")
        // The first match starts in two hours: its row says "Today" (the others are dated), with clubs and streamer.
        for (text in listOf("Phnom Penh Crown", "Visakha", "Today", "BY. WeSport Live", "Hun Sen Cup", "BY. Khmer Sport TV")) {
            // onAll is used because a text can appear on more than one row; the text is the
            // failure message, so a missing one is named.
            compose.onAllNodesWithText(text).fetchSemanticsNodes().let { assertTrue(text, it.isNotEmpty()) }
        }
        // The screen's own view model: a pull refreshes it, and it settles with the rows again.
        val entry = nav.currentBackStackEntry!!
        // Giving the same back stack entry and Hilt factory returns the view model the screen
        // already uses, not a new one.
        val model = ViewModelProvider(entry, HiltViewModelFactory(compose.activity, entry))[ScheduleListViewModel::class.java]
        // Keeps the current list so that a refresh can be detected by identity.
        val shown = model.state.value.schedules
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        // A fetched page is a new list (watching isRefreshing could miss a quick true).
        compose.waitUntil(20_000) { model.state.value.schedules !== shown && !model.state.value.isRefreshing }
        assertTrue(model.state.value.schedules.isNotEmpty())
        compose.waitFor("Cambodian Premier League")
    }

    @Test
    fun notificationsPageAndTaps() {
        // One web-only stream notification plus 22 post notifications, on top of the seed's own
        // rows.
        server.post("admin/notifications", """{"streamingId":2,"isWebOnly":true,"title":"On the web","description":"Web only"}""")
        repeat(22) { server.post("admin/notifications", """{"newFeedId":2,"title":"Post $it","description":"More news $it"}""") }
        nav = compose.navigable(compose.activity)
        signIn("Continue as Guest")
        // "Post 21" is the last one posted, so seeing it means the first page has loaded.
        compose.open(nav, "notificationList", "Post 21")
        // Near the end of the first page (20 rows) the second one comes, once.
        compose.onNode(hasScrollAction()).performScrollToIndex(19)
        // Scrolling to index 25 throws until page two has added its rows, so the wait retries it.
        compose.waitUntil(20_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToIndex(25) }.isSuccess }
        // Index 26 must fail: the list ends at 26 rows, so page two loaded once and nothing was
        // added twice.
        assertTrue(runCatching { compose.onNode(hasScrollAction()).performScrollToIndex(26) }.isFailure)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Angkor Tiger vs Nagaworld"))
        // Each row: title, description, date (the image is the row's circle).
        compose.onNodeWithText("Replay").assertExists()
        // The seed row's date is two days before now: 2 × 86,400,000 ms, formatted like "March 05,
        // 2024" in the default locale.
        compose.waitFor(SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis() - 2 * 86_400_000L)))
        compose.onNodeWithText("Angkor Tiger vs Nagaworld").performClick()
        // Tapping an ended stream shows a dialog rather than opening it; OK closes it.
        compose.waitFor("This live stream has been ended.")
        compose.onNodeWithText("OK").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Phnom Penh Crown vs Visakha has started"))
        compose.onNodeWithText("Phnom Penh Crown vs Visakha has started").performClick()
        shadowOf(compose.activity).nextStartedActivity.let {
            assertEquals(LiveStreamActivity::class.java.name, it.component!!.className)
            // The live notification passes the stream's id 1 as the livesId extra.
            assertEquals(1, it.getIntExtra("livesId", 0))
        }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Web only"))
        compose.onNodeWithText("Web only").performClick()
        shadowOf(compose.activity).nextStartedActivity.let {
            // The web-only notification (streamingId 2) starts a view intent aimed at the YouTube
            // app, with the stream's URL under the server's base.
            assertEquals("com.google.android.youtube", it.`package`)
            assertEquals(server.baseUrl() + "live-streams/2", it.dataString)
        }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Line-ups are out for tonight's big match"))
        // A notification with a post opens that post's detail screen, which shows the comment
        // field.
        compose.onNodeWithText("Line-ups are out for tonight's big match").performClick()
        compose.waitFor("Write a comment...")
    }

    @Test
    fun profileShowsTheUserAndLogsOut() {
        nav = compose.navigable(compose.activity)
        signIn("Continue with Facebook")
        // Signing in with Facebook must leave an access token set.
        assertNotNull(AccessToken.getCurrentAccessToken())
        val user = runBlocking { store.getUser().first()!! }
        // The profile screen shows the stored user's full name.
        compose.open(nav, "profile", "${user.firstName} ${user.lastName}")
        compose.onNodeWithText("Logout").performClick()
        compose.waitFor("Continue as Guest")
        // Logout clears the Facebook token and the stored user, and leaves login as the only back
        // stack entry.
        assertNull(AccessToken.getCurrentAccessToken())
        assertNull(runBlocking { store.getUser().first() })
        assertNull(nav.previousBackStackEntry)
    }

    @Test
    fun loginStoresTheUserOrShowsTheError() {
        nav = compose.navigable(compose.activity)
        signIn("Continue as Guest")
        val user = runBlocking { store.getUser().first()!! }
        // Sign-in saves the user's token as the token too.
        assertEquals(user.token, runBlocking { store.getToken().first() })
        // The signed-in user's id is logged under the FirebaseCrashlytics tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.msg == user.id.toString() })
        // With the server gone the login fails, and the screen says why.
        compose.open(nav, "login", "Continue with Facebook")
        // With the server closed, the next login request cannot connect.
        server.close()
        try {
            compose.onNodeWithText("Continue with Facebook").performClick()
            compose.waitFor("Failed to connect")
            assertNull(AccessToken.getCurrentAccessToken())
        } finally {
            // Restarting in finally gives the later tests a running server even if a check above
            // fails.
            startServer()
        }
    }

    @Test
    fun forbiddenAnswerLeadsToLogin() {
        nav = compose.navigable(compose.activity)
        // A saved user with a token the server turns down stands for an expired session.
        runBlocking { store.saveUser(Gson().fromJson("""{"id":1,"token":"expired"}""", UserResponse::class.java)) }
        // Opening notifications ends on the login screen, so the wait is for its guest option, not
        // for a notification.
        compose.open(nav, "notificationList", "Continue as Guest")
        // The forbidden answer clears the stored token and routes to login.
        assertNull(runBlocking { store.getToken().first() })
        assertEquals("login", nav.currentDestination?.route)
    }
}
