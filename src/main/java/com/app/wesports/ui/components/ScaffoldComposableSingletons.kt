package com.app.wesports.ui.components

import androidx.compose.runtime.Composable

/**
 * All three slots draw nothing; they serve as shared empty content.
 */
object ScaffoldComposableSingletons {
    val scaffoldContent1: @Composable () -> Unit = {}
    val scaffoldContent2: @Composable () -> Unit = {}
    val scaffoldContent3: @Composable () -> Unit = {}
}
