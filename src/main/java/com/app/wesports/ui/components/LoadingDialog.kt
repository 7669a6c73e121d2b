/*
 * Shows a modal spinner dialog that the user cannot close.
 */
package com.app.wesports.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun LoadingDialog() =
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        content = LoadingDialogComposableSingletons.loadingIndicatorContent
    )
