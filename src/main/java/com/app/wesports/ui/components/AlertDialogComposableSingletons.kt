/*
 * Holds the fixed title, message and OK label shown by StreamingEndedMessageDialog, each as one
 * shared lambda.
 */
package com.app.wesports.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object AlertDialogComposableSingletons {
    /**
     * The RowScope receiver matches TextButton's content slot, which lays its children out in a
     * row.
     */
    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "OK")
    }

    val informationContent: @Composable () -> Unit = {
        Text(text = "Information")
    }

    val endedMessageContent: @Composable () -> Unit = {
        Text(text = "This live stream has been ended.")
    }
}
