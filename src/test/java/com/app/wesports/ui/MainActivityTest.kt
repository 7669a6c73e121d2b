package com.app.wesports.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.app.wesports.app.WeSportsApplication
import com.app.wesports.ui.theme.WeSportsTheme
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerReplacement

/** The app from its launcher intent against stubs/server: home with its tabs, each tab, each route. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** What the launcher sends: MAIN/LAUNCHER, for the activity the manifest declares for it. */
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        .let { it.setClassName(context, context.packageManager.queryIntentActivities(it, 0).single().activityInfo.name) }

    @get:Rule
    val compose = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(launcher)) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }

    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun startsOnHomeWithTabsAndServerData() {
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        waitFor("Cambodian Premier League")
        compose.onAllNodesWithText("Schedule").assertCountEquals(2) // title and tab
        compose.onNodeWithText("Lives").assertExists()
        compose.onNodeWithText("News Feed").assertExists()
    }

    @Test
    fun eachTabShowsItsScreen() {
        compose.onNodeWithText("Lives").performClick()
        waitFor("Phnom Penh Crown vs Visakha")
        compose.onNodeWithText("News Feed").performClick()
        waitFor("Line-ups are out for tonight's big match")
        compose.onNodeWithText("Schedule").performClick()
        waitFor("Cambodian Premier League")
    }

    private lateinit var nav: NavHostController

    /** The app again, with a navigation controller the test holds. */
    private fun navigable() {
        compose.runOnUiThread {
            compose.activity.setContent {
                nav = rememberNavController()
                WeSportsTheme { WeSportsApp(compose.activity.application as WeSportsApplication, nav) }
            }
        }
        compose.waitForIdle()
    }

    private fun open(route: String, text: String) {
        compose.runOnUiThread { nav.navigate(route) }
        waitFor(text)
    }

    private fun signIn(option: String) {
        compose.onNodeWithText(option).performClick()
        waitFor("Cambodian Premier League")
    }

    @Test
    fun eachRouteOpensItsScreen() {
        navigable()
        // A guest signs in on the login screen and goes home; the notifications need the token.
        open("login", "Continue as Guest")
        signIn("Continue as Guest")
        open("notificationList", "Phnom Penh Crown vs Visakha has started")
        open("profile", "Logout")
        open("postDetail/1", "Write a comment...")
        open("popular", "Popular")
        open("mockPostDetail/1", "230 Views")
        open("home/newsfeed", "Line-ups are out for tonight's big match")
    }

    @Test
    fun logoutLeadsToLoginWhereFacebookSignsIn() {
        navigable()
        open("login", "Continue as Guest")
        signIn("Continue as Guest")
        open("profile", "Guest")
        compose.onNodeWithText("Logout").performClick()
        waitFor("Continue with Facebook")
        signIn("Continue with Facebook")
        open("profile", "Facebook")
    }

    companion object {
        private lateinit var server: ServerReplacement

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ServerReplacement.startForApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }
}
