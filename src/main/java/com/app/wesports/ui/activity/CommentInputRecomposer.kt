package com.app.wesports.ui.activity

import androidx.compose.runtime.Composable
import app.response.UserResponse

/**
 * Restart lambda for CommentInput. It replays the arguments captured when it was built.
 */
internal class CommentInputRecomposer(
    private val user: UserResponse,
    private val commentText: String,
    private val onTextChange: (String) -> Unit,
    private val onSend: () -> Unit,
    private val onFocusChange: (Boolean) -> Unit,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        CommentInput(
            user,
            commentText,
            onTextChange,
            onSend,
            CommentInputFocusListener(onFocusChange)
        )
    }
}
