/*
 * Renders the comment error dialog's only control, an OK button that hands dismissal straight to
 * the view model.
 */
package com.app.wesports.ui.activity

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.app.wesports.ui.viewmodel.LiveStreamViewModel

@Composable
internal fun CommentErrorDialogContent(viewModel: LiveStreamViewModel) {
    Button(onClick = viewModel::dismissCommentErrorDialog) {
        Text("OK")
    }
}
