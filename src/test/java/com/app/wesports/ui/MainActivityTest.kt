package com.app.wesports.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerPerClass
import testing.navigable
import testing.open
import testing.waitFor

/** The app from its launcher intent against stubs/server: home with its tabs, each tab, each route. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ServerPerClass() {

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

    @Test
    fun startsOnHomeWithTabsAndServerData() {
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        compose.waitFor("Cambodian Premier League")
        compose.onAllNodesWithText("Schedule").assertCountEquals(2) // title and tab
        compose.onNodeWithText("Lives").assertExists()
        compose.onNodeWithText("News Feed").assertExists()
    }

    @Test
    fun eachTabShowsItsScreen() {
        compose.onNodeWithText("Lives").performClick()
        compose.waitFor("Phnom Penh Crown vs Visakha")
        compose.onNodeWithText("News Feed").performClick()
        compose.waitFor("Line-ups are out for tonight's big match")
        compose.onNodeWithText("Schedule").performClick()
        compose.waitFor("Cambodian Premier League")
    }

    private fun signIn(option: String) {
        compose.onNodeWithText(option).performClick()
        compose.waitFor("Cambodian Premier League")
    }

    @Test
    fun eachRouteOpensItsScreen() {
        val nav = compose.navigable(compose.activity)
        // A guest signs in on the login screen and goes home; the notifications need the token.
        compose.open(nav, "login", "Continue as Guest")
        signIn("Continue as Guest")
        compose.open(nav, "notificationList", "Phnom Penh Crown vs Visakha has started")
        compose.open(nav, "profile", "Logout")
        compose.open(nav, "postDetail/1", "Write a comment...")
        compose.open(nav, "popular", "Popular")
        compose.open(nav, "mockPostDetail/1", "230 Views")
        compose.open(nav, "home/newsfeed", "Line-ups are out for tonight's big match")
    }

    @Test
    fun logoutLeadsToLoginWhereFacebookSignsIn() {
        val nav = compose.navigable(compose.activity)
        compose.open(nav, "login", "Continue as Guest")
        signIn("Continue as Guest")
        compose.open(nav, "profile", "Guest")
        compose.onNodeWithText("Logout").performClick()
        compose.waitFor("Continue with Facebook")
        signIn("Continue with Facebook")
        compose.open(nav, "profile", "Facebook")
    }
}
