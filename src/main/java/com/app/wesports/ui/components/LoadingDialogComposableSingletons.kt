/*
 * Holds the indeterminate circular spinner LoadingDialog shows, as one shared composable lambda.
 */
package com.app.wesports.ui.components

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable

object LoadingDialogComposableSingletons {
    val loadingIndicatorContent: @Composable () -> Unit = {
        CircularProgressIndicator()
    }
}
