package com.app.wesports.ui.activity

import androidx.compose.runtime.Composable
import app.response.CommentResponse

/**
 * Runs [UserComment] again with the captured arguments.
 */
class UserCommentRecomposer(
    private val comment: CommentResponse,
    private val isPinned: Boolean
) {
    /**
     * Must be called from a composable context. It emits one comment row.
     */
    @Composable
    operator fun invoke() {
        // Pinned flag is passed as captured, so the same styling is kept.
        UserComment(comment, isPinned)
    }
}
