/*
 * Keyboard Done handler for the comment field. When the captured text is empty it first
 * force-clears focus, which drops the keyboard. In every case it then calls onSend.
 */
package com.app.wesports.ui.activity

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class SendKeyAction(
    private val text: String,
    private val focusManager: FocusManager,
    private val onSend: () -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        if (text.isEmpty()) {
            focusManager.clearFocus(true)
        }
        onSend.invoke()
    }
}
