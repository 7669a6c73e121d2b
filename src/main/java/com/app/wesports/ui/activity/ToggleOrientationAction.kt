/*
 * Click action that switches the activity between forced landscape and an unspecified orientation.
 */
package com.app.wesports.ui.activity

import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState

internal class ToggleOrientationAction(
    private val activity: AppCompatActivity,
    private val isLandscape: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // This reads isLandscape when clicked. True releases the lock to UNSPECIFIED and false
        // forces LANDSCAPE; the state itself is not changed here.
        activity.setRequestedOrientation(if (isLandscape.value) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }
}
