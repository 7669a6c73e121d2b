/*
 * Decoration for the comment field that draws a dimmed hint text while the field is empty.
 */
package com.app.wesports.ui.activity

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class CommentPlaceholder(private val text: String) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The hint shows only when the text is exactly empty; a single space is enough to hide it.
        if (text.isEmpty()) {
            Text(
                "Write a comment...",
                color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
            )
        }
        // innerTextField must run on every pass, or the editable text disappears.
        innerTextField()
    }
}
