/*
 * Lays out the comment input bar inside a ConstraintLayout: a round avatar on the left, a send
 * button on the right, and a single-line text field stretched between them. Each pass builds small
 * callable objects for the layout: ConstrainToStart, ConstrainToEnd and CommentRowConstraints for
 * constraints, SendKeyAction for the keyboard Done key, CommentTextLimiter for edits and
 * CommentPlaceholder for the hint. The text lives outside this class: commentText is read and
 * onTextChange is called, so the caller must feed the new text back in for the field to change.
 */
package com.app.wesports.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import com.wesport.kh.R
import app.response.UserResponse

class CommentInputRow(
    private val scope: ConstraintLayoutScope,
    private val onSend: () -> Unit,
    private val user: UserResponse?,
    private val onSendClick: () -> Unit,
    private val flags: Int,
    private val commentText: String,
    private val onTextChange: (String) -> Unit,
    private val focusManager: FocusManager
) {
    @Composable
    operator fun invoke() {
        run {
            // Clears the references made on the previous pass, so createRefs below gives the same
            // three references again on each recomposition.
            scope.reset()
            val (avatarRef, fieldRef, buttonRef) = scope.createRefs()
            // A null user or a null or empty profile falls back to the bundled default image; for
            // example, user = null loads ic_default_profile.
            val profileImage = user?.profile
            Image(
                painter = rememberAsyncImagePainter(
                    if (profileImage.isNullOrEmpty()) R.drawable.ic_default_profile else profileImage
                ),
                contentDescription = null,
                modifier = with(scope) {
                    // The order matters: it sizes to 32dp, paints a grey circle, then clips the
                    // loaded image to that circle, so an image that is loading or missing still
                    // shows a round grey avatar.
                    Modifier.size(32.dp)
                        .background(Color.LightGray, CircleShape)
                        .clip(CircleShape)
                        .constrainAs(avatarRef, ConstrainToStart)
                },
                contentScale = ContentScale.Crop
            )
            // Tapping the button calls onSendClick. The icon comes from a shared composable
            // singleton.
            IconButton(
                onClick = onSendClick,
                modifier = with(scope) { Modifier.constrainAs(buttonRef, ConstrainToEnd) },
                content = LiveStreamComposableSingletons.sendIcon
            )
            // A new SendKeyAction captures the commentText of this pass, so the Done key acts on
            // the text as it was when the field was last composed.
            val keyboardActions = KeyboardActions(
                onDone = SendKeyAction(commentText, focusManager, onSendClick)
            )
            val keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)
            // The constraints object is rebuilt only when a reference changes, so the field
            // modifier stays the same between passes.
            val constraints = remember(avatarRef, buttonRef) {
                CommentRowConstraints(avatarRef, buttonRef)
            }
            val fieldModifier = with(scope) { Modifier.constrainAs(fieldRef, constraints) }
            // Rebuilt whenever the text or callback changes. Edits longer than 50 characters are
            // dropped: with 50 characters typed, a 51st is ignored and the field keeps showing the
            // old value.
            val textLimiter = remember(commentText, onTextChange) {
                CommentTextLimiter(commentText, onTextChange)
            }
            BasicTextField(
                value = commentText,
                onValueChange = textLimiter,
                modifier = fieldModifier,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                decorationBox = { CommentPlaceholder(commentText)(it) }
            )
        }
    }
}
