/*
 * Starts MainActivity from the launcher intent the manifest resolves, with the test server behind
 * it, and checks that home shows server data and its tabs.
 */
package com.app.wesports.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerPerClass
import testing.waitFor

/** The app from its launcher intent against stubs/server: home with its tabs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ServerPerClass() {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** What the launcher sends: MAIN/LAUNCHER, for the activity the manifest declares for it. */
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        .let { it.setClassName(context, context.packageManager.queryIntentActivities(it, 0).single().activityInfo.name) }

    /**
     * onActivity runs its block before returning, so activity is set by the time it is handed to
     * the rule.
     */
    @get:Rule
    val compose = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(launcher)) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }

    @Test
    fun startsOnHomeWithTabsAndServerData() {
        // single() above already fails unless exactly one activity answers MAIN/LAUNCHER; this
        // checks that it is MainActivity.
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        // Waits for a name only the server's data supplies, so the screen has loaded before the
        // tab checks.
        compose.waitFor("Cambodian Premier League")
        compose.onAllNodesWithText("Schedule").assertCountEquals(2) // title and tab
        compose.onNodeWithText("Lives").assertExists()
        compose.onNodeWithText("News Feed").assertExists()
    }
}
