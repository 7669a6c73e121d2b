package com.app.wesports.ui.activity

import androidx.compose.ui.focus.FocusManager

/**
 * Clears the focus, forcing it off the focused element.
 */
class ClearFocusAction(
    private val focusManager: FocusManager
) : Function0<Unit> {
    /**
     * Implements Function0 so an instance can be passed directly where an onClick lambda is
     * expected.
     */
    override fun invoke() {
        // Passing true forces focus to clear even when the focused element would keep it.
        focusManager.clearFocus(true)
    }
}
