/*
 * When the UI state asks for a scroll, this moves the comment list to its end if the user is
 * already at the bottom, then writes chatState back.
 */
package com.app.wesports.ui.activity

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import com.app.wesports.ui.viewmodel.LiveStreamViewModel
import kotlinx.coroutines.flow.update
import app.ui.state.LiveDetailUiState

internal suspend fun scrollToLatestComment(
    listState: LazyListState,
    viewModel: LiveStreamViewModel,
    uiStateHolder: State<LiveDetailUiState>
) {
    val uiState by uiStateHolder
    if (!uiState.scrollCommentToBottom) {
        return
    }
    val totalCount = listState.layoutInfo.totalItemsCount
    // This is null when no items are visible. For an empty list the check below compares null with
    // -1 and fails, so no scroll happens.
    val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index

    // Follow new comments only while the list is already showing its last item
    if (lastVisibleIndex == totalCount - 1)
        // Example: with 10 items and index 9 visible, this scrolls toward position 10. If only
        // index 7 is visible, the list stays where it is.
        listState.animateScrollToItem(totalCount)

    // This runs whether or not a scroll happened. It copies chatState with its first six
    // properties kept and false as the seventh.
    viewModel.chatState.update { it.copy(it.loading, it.liveStreamDetail, it.comments, it.viewCount, it.pinComment, it.error, false) }
}
