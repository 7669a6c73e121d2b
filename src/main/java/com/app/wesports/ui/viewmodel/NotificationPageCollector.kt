/*
 * Appends each fetched page to the notifications already in uiState, stores that page's meta for
 * the next request, and clears loading while keeping the current error.
 */
package com.app.wesports.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet
import app.response.NotificationListResponse

internal class NotificationPageCollector(
    private val viewModel: NotificationListViewModel
) : FlowCollector<NotificationListResponse> {

    override suspend fun emit(value: NotificationListResponse) {
        val currentNotifications = viewModel._uiState.value.notifications.toMutableList()
        currentNotifications.addAll(value.notifications)
        // The positional copy arguments are loading, notifications, pageMeta and error.
        viewModel._uiState.updateAndGet {
            it.copy(
                false,
                currentNotifications,
                value.meta, it.error
            )
        }
    }
}
