package testing

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.app.wesports.app.WeSportsApplication
import com.app.wesports.ui.WeSportsApp
import com.app.wesports.ui.theme.WeSportsTheme

/** Waits (up to 20 s, running compose) until a node's text holds [text]. */
fun ComposeTestRule.waitFor(text: String) = waitUntil(20_000) {
    onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
}

/** The app again as [activity]'s content, with a navigation controller the test holds. */
fun ComposeTestRule.navigable(activity: ComponentActivity): NavHostController {
    var nav: NavHostController? = null
    runOnUiThread {
        activity.setContent {
            val controller = rememberNavController().also { nav = it }
            WeSportsTheme { WeSportsApp(activity.application as WeSportsApplication, controller) }
        }
    }
    waitForIdle()
    return nav!!
}

/** Navigates to [route] and waits for [text] on its screen. */
fun ComposeTestRule.open(nav: NavHostController, route: String, text: String) {
    runOnUiThread { nav.navigate(route) }
    waitFor(text)
}
