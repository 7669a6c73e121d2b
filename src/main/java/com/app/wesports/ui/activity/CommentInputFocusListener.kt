/*
 * Adapts a focus callback that takes a Boolean into a FocusState listener, forwarding isFocused.
 */
package com.app.wesports.ui.activity

import androidx.compose.ui.focus.FocusState

internal class CommentInputFocusListener(private val onFocusChange: (Boolean) -> Unit) :
    (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        onFocusChange(state.isFocused)
    }
}
