/*
 * Holds the live-stream list screen state and fills it from the repository. initialLoad and
 * refresh read the current state, then call getCurrentLivesStreamList, which collects the
 * repository flow on the IO dispatcher. Its start step clears idle and the error, each response
 * replaces the list and clears the flags, and a failure keeps the last list while storing the
 * throwable.
 */
package com.app.wesports.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.CoroutineDispatcherProvider
import lives.LivesRepository
import app.response.LiveStreamListResponse
import app.ui.state.LivesListUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LivesViewModel(
    private val livesRepository: LivesRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : ViewModel() {

    /**
     * Only this class writes the state; each change goes through update, which retries its
     * read-modify-write if another coroutine changed the value first.
     */
    private val uiState = MutableStateFlow(LivesListUiState())
    val state: StateFlow<LivesListUiState> = uiState.asStateFlow()

    /**
     * Fetches only while the state is still idle; the first fetch clears idle, so a repeated call
     * does nothing.
     */
    fun initialLoad() {
        viewModelScope.launch {
            // A StateFlow always holds a value, so first returns the current state at once.
            val state = state.first()
            if (state.idle) {
                getCurrentLivesStreamList()
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            val state = state.first()
            if (!state.refreshing) {
                // Set before the fetch, so a pull while one runs starts none; data or an error clears it.
                uiState.update { it.copy(it.idle, it.loading, true, it.lives, it.error) }
                getCurrentLivesStreamList()
            }
        }
    }

    fun getCurrentLivesStreamList() {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            livesRepository.getLives(1, 20)
                .onStart {
                    // Loading is shown only when no streams are held and no refresh runs: an empty
                    // list on a first load gives loading true, while a refresh over a held list
                    // leaves it false.
                    uiState.update { state ->
                        state.copy(
                            false,
                            state.lives?.liveStreams.isNullOrEmpty() && !state.refreshing,
                            state.refreshing, state.lives,
                            null
                        )
                    }
                }
                .catch { throwable ->
                    uiState.update { state ->
                        state.copy(false, false, false, state.lives, throwable)
                    }
                }
                .collect(LivesStreamCollector())
        }
    }

    private inner class LivesStreamCollector : FlowCollector<LiveStreamListResponse> {
        override suspend fun emit(value: LiveStreamListResponse) {
            // Keeps the error field as it stands, which the start step has already set to null.
            uiState.update { state ->
                state.copy(false, false, false, value, state.error)
            }
        }
    }
}
