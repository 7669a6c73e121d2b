/*
 * Empty composable lambdas, each drawing nothing, for leaving top bar, bottom bar or floating
 * button slots blank.
 */
package com.app.wesports.ui.components

import androidx.compose.runtime.Composable

object ScaffoldComposableSingletons {
    val emptyTopBar: @Composable () -> Unit = {}
    val emptyBottomBar: @Composable () -> Unit = {}
    val emptyFloatingActionButton: @Composable () -> Unit = {}
}
