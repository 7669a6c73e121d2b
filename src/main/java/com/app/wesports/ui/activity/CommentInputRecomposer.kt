package com.app.wesports.ui.activity

import androidx.compose.runtime.Composer
import app.response.UserResponse

/**
 * Restart lambda for CommentInput. It replays the arguments captured when it was built and ignores
 * the incoming changed value.
 */
internal class CommentInputRecomposer(
    private val uiState: UserResponse,
    private val commentText: String,
    private val onTextChange: (String) -> Unit,
    private val onSend: () -> Unit,
    private val onFocusChange: (Boolean) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        CommentInput(
            uiState,
            commentText,
            onTextChange,
            onSend,
            onFocusChange,
            composer,
            flags or 1
        )
    }
}
