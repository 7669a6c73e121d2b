/*
 * Holds the paged notification list state for a screen and fetches pages from the repository on
 * the io dispatcher. getNotifications requests pageMeta.nextPage (page 1 without meta), sets
 * loading on start, stores any thrown error, and passes each page to NotificationPageCollector.
 * onScroll reads the state once and lets ScrollLoadTrigger decide whether the next page is due.
 */
package com.app.wesports.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.state.NotificationListUiState
import dispatchers.CoroutineDispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import notifications.NotificationRepository

class NotificationListViewModel(
    private val notificationRepository: NotificationRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : ViewModel() {

    /**
     * Internal so NotificationPageCollector and ScrollLoadTrigger can write it directly; the
     * trigger's compareAndSet depends on this access.
     */
    internal val _uiState = MutableStateFlow(NotificationListUiState())
    val uiState: StateFlow<NotificationListUiState> = _uiState.asStateFlow()

    private val _loadingMore = MutableStateFlow(false)
    val loadingMore: StateFlow<Boolean> = _loadingMore.asStateFlow()

    /** Shown when a tapped notification's live stream has ended. */
    val mutableShowEndedDialog = MutableStateFlow(false)
    val showEndedDialog: StateFlow<Boolean> = mutableShowEndedDialog.asStateFlow()

    fun dismissStreamingEndedMessageDialog() {
        mutableShowEndedDialog.value = false
    }

    /** Loads page 1 again in place of the pages shown. */
    fun refresh() {
        // Resetting first drops pageMeta, so getNotifications computes page 1 rather than the next
        // page.
        _uiState.value = NotificationListUiState()
        getNotifications()
    }

    fun getNotifications() {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            val requiredPage = _uiState.value.pageMeta?.nextPage ?: 1
            // The page size of 20 matches the currentPage * 20 - 5 threshold in ScrollLoadTrigger.
            notificationRepository.fetchNotifications(
                page = requiredPage,
                limit = 20
            )
                .onStart { _uiState.updateAndGet { it.copy(true, it.notifications, it.pageMeta, null) } }
                .catch { ex -> _uiState.updateAndGet { it.copy(false, it.notifications, it.pageMeta, ex) } }
                .collect(NotificationPageCollector(this@NotificationListViewModel))
        }
    }

    fun onLoadingFinished() {
        // Clears only _loadingMore; uiState.loading is cleared by the page collector or the catch
        // step.
        _loadingMore.updateAndGet { false }
    }

    fun onScroll(index: Int) {
        viewModelScope.launch {
            with(uiState) {
                // The trigger checks the uiState current at the scroll, once.
                take(1).collect(
                    ScrollLoadTrigger(
                        position = index,
                        viewModel = this@NotificationListViewModel
                    )
                )
            }
        }
    }
}
