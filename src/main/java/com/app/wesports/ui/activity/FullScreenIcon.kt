/*
 * White full-screen toggle icon whose image follows the shared isLandscape state.
 */
package com.app.wesports.ui.activity

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.wesport.kh.R

internal class FullScreenIcon(private val isLandscape: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // isLandscape.value is read during composition, so flipping the state recomposes the icon:
        // true shows the exit icon and false shows the enter icon.
        Icon(
            painterResource(
                if (isLandscape.value) R.drawable.ic_exit_full_screen else R.drawable.ic_full_screen
            ),
            null,
            tint = Color.White
        )
    }
}
