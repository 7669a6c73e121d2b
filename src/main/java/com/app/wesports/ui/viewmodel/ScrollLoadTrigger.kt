package com.app.wesports.ui.viewmodel

import app.ui.state.NotificationListUiState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollLoadTrigger(
    private val position: Int,
    private val viewModel: NotificationListViewModel
) : FlowCollector<NotificationListUiState> {

    /**
     * With currentPage 2, the threshold is 2 * 20 - 5 = 35. Positions 35 and above request the
     * next page, unless a load is already running or nextPage is null; loading is set at once.
     */
    override suspend fun emit(value: NotificationListUiState) {
        value.pageMeta?.let { meta ->
            // Loads the next page once the scroll position is within 5 items of the loaded pages' end.
            if (null != meta.nextPage &&
                !value.loading &&
                position >= (meta.currentPage * 20) - 5 &&
                // Only the call that turns loading on requests the page; others that read the same state stop here.
                viewModel._uiState.compareAndSet(value, value.copy(true, value.notifications, meta, value.error))
            ) {
                viewModel.getNotifications()
            }
        }
    }
}
