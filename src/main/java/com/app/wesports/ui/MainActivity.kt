/*
 * Starts the Compose UI inside the app theme and wires up its navigation. BaseActivity.onCreate
 * injects the activity from the activity component before super.onCreate, and only then is the
 * content set. WeSportsApp hosts a navigation graph whose nested home graph holds the bottom tabs,
 * and the bottom bar shows only while a tab route is current. It also watches the application's
 * sessionExpired flag; when the flag turns true, it resets the flag and sends the user to login
 * with the home graph cleared from the back stack.
 */
package com.app.wesports.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import app.di.ActivityComponentBase
import base.BaseActivity
import com.app.wesports.app.WeSportsApplication
import com.app.wesports.ui.components.WeSportsScaffold
import com.app.wesports.ui.screens.HomeSections
import com.app.wesports.ui.screens.LoginScreen
import com.app.wesports.ui.screens.NotificationListScreen
import com.app.wesports.ui.screens.PopularNewsFeedListScreen
import com.app.wesports.ui.screens.PostDetailScreen
import com.app.wesports.ui.screens.ProfileScreen
import com.app.wesports.ui.screens.WeSportsBottomNavigation
import com.app.wesports.ui.screens.addHomeGraph
import com.app.wesports.ui.screens.mock.MockPostDetailScreen
import com.app.wesports.ui.theme.WeSportsTheme

/** The launcher activity. */
class MainActivity : BaseActivity() {

    override fun inject() {
        (generatedComponent() as ActivityComponentBase).injectMainActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WeSportsTheme { WeSportsApp(application as WeSportsApplication) }
        }
    }
}

/** The navigation host: the "home" graph with its bottom tabs, and the screens the tabs open. */
@Composable
fun WeSportsApp(app: WeSportsApplication, navController: NavHostController = rememberNavController()) {
    // Null until the first destination is set. This value decides whether the bottom bar shows.
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    val tabs = HomeSections.values()
    // A 403 cleared the token: the user signs in again.
    val sessionExpired by app.sessionExpired.collectAsState()
    // Keyed on the flag, so the effect reruns each time the flag changes. Resetting the flag to
    // false first makes the effect run once more and do nothing, which lets a later 403 trigger
    // navigation again.
    LaunchedEffect(sessionExpired) {
        if (sessionExpired) {
            app.sessionExpired.value = false
            // Popping up to and including home removes the tabs from the back stack, so Back from
            // login does not return to a signed-out tab.
            navController.navigate("login") { popUpTo("home") { inclusive = true } }
        }
    }
    WeSportsScaffold(bottomBar = {
        if (tabs.any { it.route == route }) {
            WeSportsBottomNavigation(tabs, route!!) { tab ->
                navController.navigate(tab) {
                    // Popping to the start destination with saveState, and then restoring state,
                    // keeps one entry per tab on the stack and brings back each tab's own state
                    // when it is reselected. launchSingleTop stops a second copy of the current
                    // tab from being pushed.
                    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
            }
        }
    }) { padding ->
        NavHost(navController, startDestination = "home", modifier = Modifier.padding(padding)) {
            // The home graph starts at the first tab listed in HomeSections, and addHomeGraph adds
            // its screens.
            navigation(route = "home", startDestination = tabs.first().route) { addHomeGraph(navController) }
            composable("profile") { ProfileScreen(navController) }
            composable("notificationList") { NotificationListScreen(navController) }
            // The postId path segment reaches the screen as a string without conversion.
            composable("postDetail/{postId}") { PostDetailScreen(it.arguments?.getString("postId")!!, navController) }
            composable("login") { LoginScreen(navController) }
            composable("popular") { PopularNewsFeedListScreen(navController) }
            composable("mockPostDetail/{id}") { MockPostDetailScreen(it.arguments?.getString("id")!!, navController) }
        }
    }
}
