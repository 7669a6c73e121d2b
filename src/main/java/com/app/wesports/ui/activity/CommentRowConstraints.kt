/*
 * Constraint block for the comment text field, placing it between the avatar and the send button.
 */
package com.app.wesports.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CommentRowConstraints(
    private val avatarRef: ConstrainedLayoutReference,
    private val buttonRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // fillToConstraints makes the width span from 16dp past the avatar's end to 16dp before
        // the button's start. Linking top and bottom to the button centres the field on the
        // button.
        scope.width = Dimension.fillToConstraints
        scope.start.linkTo(avatarRef.end, 16.dp)
        scope.end.linkTo(buttonRef.start, 16.dp)
        scope.top.linkTo(buttonRef.top)
        scope.bottom.linkTo(buttonRef.bottom)
    }
}
