/*
 * Draws the player's overlay inside an animated visibility scope, with a back button that only
 * calls the given callback and a full-screen button. The full-screen button flips the shared
 * isFullScreen state, then sets the activity's requested orientation from the new value. Because
 * the state is a MutableState owned by the caller, the caller sees the change.
 */
package com.app.wesports.ui.activity

import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Semi-transparent overlay over the player with a back button and a full-screen toggle.
@Composable
internal fun AnimatedVisibilityScope.TopBarActionsContent(
    onBack: () -> Unit,
    activity: AppCompatActivity,
    isFullScreen: MutableState<Boolean>,
) {
    // Color 0x50000000 is black with alpha 0x50, which is 80 of 255, so the player stays visible
    // beneath the overlay.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x50000000))
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 4.dp)
        ) {
            LiveStreamComposableSingletons.closeIcon()
        }
        // The flag is flipped before the orientation is chosen, so a new value of true gives
        // landscape and false gives portrait.
        IconButton(
            onClick = {
                isFullScreen.value = !isFullScreen.value
                activity.requestedOrientation = if (isFullScreen.value) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 8.dp, bottom = 4.dp)
        ) {
            // FullScreenIcon is given the shared state, and its result is invoked as the button's
            // content.
            FullScreenIcon(isFullScreen)()
        }
    }
}
