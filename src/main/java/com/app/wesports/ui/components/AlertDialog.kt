/*
 * Shows an alert dialog, with an OK button, saying a live stream has ended.
 */
package com.app.wesports.ui.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/**
 * Dismissal and the OK tap each call a caller's callback; the dialog stays on screen until the
 * caller stops composing it.
 */
@Composable
fun StreamingEndedMessageDialog(
    onDismissRequest: () -> Unit,
    onConfirmButtonClick: () -> Unit
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = {
        TextButton(onClick = onConfirmButtonClick, content = AlertDialogComposableSingletons.okButtonContent)
    },
    title = AlertDialogComposableSingletons.informationContent,
    text = AlertDialogComposableSingletons.endedMessageContent
)
