/*
 * Supplies lazy list content that emits one UserComment row for each comment in the live detail
 * state.
 */
package com.app.wesports.ui.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.ui.state.LiveDetailUiState

@kotlin.jvm.JvmInline
internal value class CommentListContent(val value: MutableState<LiveDetailUiState>) : Function1<LazyListScope, Unit> {
    override operator fun invoke(scope: LazyListScope) {
        // The state is read at invoke time, so each call uses the current comments.
        val comments = value.value.comments
        scope.items(comments) { comment ->
            UserComment(comment)
        }
    }
}
