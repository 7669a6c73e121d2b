/*
 * Links each bottom tab of the home graph to its label, its plain and selected icons, and a route
 * under the "home/" prefix.
 */
package com.app.wesports.ui.screens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.wesport.kh.R

/** The bottom tabs of the "home" graph, left to right. */
enum class HomeSections(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    @DrawableRes val selectedIcon: Int,
    val route: String
) {
    /**
     * An entry's ordinal follows its place here, so moving an entry changes the order values()
     * returns.
     */
    SCHEDULE(R.string.menu_schedule, R.drawable.ic_menu_schedule, R.drawable.ic_menu_schedule_selected, "home/schedule"),
    LIVES(R.string.menu_lives, R.drawable.ic_menu_lives, R.drawable.ic_menu_lives_selected, "home/lives"),
    NEWSFEED(R.string.menu_newsfeed, R.drawable.ic_menu_newsfeed, R.drawable.ic_menu_newsfeed_selected, "home/newsfeed")
}
