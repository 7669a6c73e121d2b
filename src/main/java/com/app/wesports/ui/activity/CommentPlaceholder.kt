package com.app.wesports.ui.activity

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer

/**
 * The field's decoration: it shows a hint while the captured text is empty, then draws the real
 * text field on top.
 */
internal class CommentPlaceholder(private val text: String) :
    ((Composer, Int) -> Unit, Composer, Int) -> Unit {
    override fun invoke(
        innerTextField: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        // Where no change flags were passed for innerTextField, they are worked out here so the
        // skip check below has them.
        val realChanged = when {
            changed and 14 == 0 -> changed or if (composer.changed(innerTextField)) 4 else 2
            else -> changed
        }
        // Skips only when the flags show no changed input and the composer allows skipping.
        // Otherwise it draws.
        if (realChanged and 91 != 18 || !composer.skipping) {
            composer.startReplaceableGroup(-1250182385)
            if (text.isEmpty()) {
                Text(
                    "Write a comment...",
                    color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
                )
            }
            composer.endReplaceableGroup()
            // innerTextField must run on every non-skipped pass, or the editable text disappears.
            innerTextField(composer, realChanged and 14)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
