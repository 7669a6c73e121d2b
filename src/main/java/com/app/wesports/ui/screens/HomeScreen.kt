/*
 * Builds the home screen's bottom navigation bar and registers the three home list destinations in
 * a navigation graph. The bar compares each tab with the one whose route equals the current route,
 * shows that tab as selected, and reports taps through a callback; addHomeGraph maps fixed route
 * strings to list screens that share one NavHostController.
 */
package com.app.wesports.ui.screens

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

@Composable
fun WeSportsBottomNavigation(
    tabs: Array<HomeSections>,
    currentRoute: String,
    navigationRoute: (String) -> Unit
) {
    // first throws NoSuchElementException when no tab's route equals currentRoute, so the bar may
    // only be composed while a tab route is current.
    val currentTab = tabs.first { c ->
        c.route == currentRoute
    }
    BottomNavigation(backgroundColor = MaterialTheme.colors.background) {
        tabs.forEach { tab ->
            val selected = tab == currentTab
            BottomNavigationItem(
                selected = selected,
                onClick = { navigationRoute(tab.route) },
                icon = {
                    // The active tab shows its highlighted icon variant
                    Icon(
                        painterResource(if (tab == currentTab) tab.selectedIcon else tab.icon),
                        null
                    )
                },
                label = {
                    Text(stringResource(tab.title))
                },
                selectedContentColor = MaterialTheme.colors.primary,
                unselectedContentColor = MaterialTheme.colors.onBackground.copy(alpha = ContentAlpha.medium)
            )
        }
    }
}

fun NavGraphBuilder.addHomeGraph(
    navController: NavHostController
) {
    composable("home/schedule") {
        ScheduleListScreen(navController)
    }
    composable("home/lives") {
        LivesListScreen(navController)
    }
    composable("home/newsfeed") {
        NewsFeedListScreen(navController)
    }
}
