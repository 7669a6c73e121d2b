package com.app.wesports.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

/**
 * The app's material Scaffold: the slots a screen leaves out stay empty, and content receives the
 * padding that keeps it clear of the bars.
 */
@Composable
fun WeSportsScaffold(
    topBar: @Composable () -> Unit = ScaffoldComposableSingletons.emptyTopBar,
    bottomBar: @Composable () -> Unit = ScaffoldComposableSingletons.emptyBottomBar,
    floatingActionButton: @Composable () -> Unit = ScaffoldComposableSingletons.emptyFloatingActionButton,
    content: @Composable (PaddingValues) -> Unit
) = Scaffold(
    topBar = topBar,
    bottomBar = bottomBar,
    floatingActionButton = floatingActionButton,
    content = content
)
