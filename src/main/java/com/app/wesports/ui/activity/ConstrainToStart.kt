/*
 * Constraint block that pins a composable to its parent's start, centred vertically; the avatar
 * uses it.
 */
package com.app.wesports.ui.activity

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.centerVerticallyTo(scope.parent)
    }
}
