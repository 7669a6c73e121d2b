/*
 * Scrolls the lazy list to its end when focus is gained, only if the last item is already visible,
 * after a 100 ms wait in the given scope.
 */
package com.app.wesports.ui.activity

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ScrollToBottomOnEnd(
    private val listState: LazyListState,
    private val scope: CoroutineScope,
) : Function1<Boolean, Unit> {
    override operator fun invoke(isFocused: Boolean) {
        if (isFocused) {
            val totalItemsCount = listState.layoutInfo.totalItemsCount
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // Only follow new items when the list was already scrolled to its end.
            if (lastVisibleItem != null && lastVisibleItem.index == totalItemsCount - 1) {
                scope.launch {
                    delay(100L)
                    // The target is the item count, one past the last index: with 10 items and
                    // item 9 visible, it scrolls to 10.
                    listState.animateScrollToItem(totalItemsCount)
                }
            }
        }
    }
}
