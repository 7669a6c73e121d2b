/*
 * Constraint block that pins a composable to its parent's end, centred vertically; the send button
 * uses it.
 */
package com.app.wesports.ui.activity

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.centerVerticallyTo(scope.parent)
    }
}
