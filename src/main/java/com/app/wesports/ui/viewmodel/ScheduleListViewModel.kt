/*
 * Holds the schedule list screen state in a StateFlow and fills it from the repository.
 * initialLoad fetches only while the state is idle, and refresh fetches only when no refresh is
 * already pending, setting isRefreshing first. Each fetch runs on the io dispatcher: onStart sets
 * the flags, each emitted result replaces the list, and a failure stores the exception.
 */
package com.app.wesports.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.state.ScheduleListUiState
import app.util.formatDate
import dispatchers.CoroutineDispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import schedule.ScheduleRepository
import java.util.Date
import java.util.TimeZone

class ScheduleListViewModel(
    private val scheduleRepository: ScheduleRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : ViewModel() {

    /**
     * Fields in order are idle, loading, isRefreshing, schedules and error, so the screen starts
     * idle and loading with an empty list and no error.
     */
    private val mutableState = MutableStateFlow(ScheduleListUiState(true, true, false, emptyList(), null))
    val state: StateFlow<ScheduleListUiState> = mutableState.asStateFlow()

    fun getSchedules() {
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            scheduleRepository.fetchSchedules(
                startTime = Date().formatDate( timeZone = TimeZone.getTimeZone("UTC")),
                limit = 20,
                offset = 1,
            ).onStart {
                mutableState.update {
                    // Runs before the first item arrives: idle is cleared, so initialLoad starts one
                    // fetch; loading shows only when nothing is shown and no refresh is pending.
                    it.copy(false, it.schedules.isEmpty() && !it.isRefreshing, it.isRefreshing, it.schedules, null)
                }
            }.catch { exception ->
                mutableState.update {
                    // The previous schedules stay visible after a failure; only the spinners are
                    // cleared.
                    it.copy(it.idle, false, false, it.schedules, exception)
                }
            }.collect { data ->
                mutableState.update {
                    // The error is kept as it is, and onStart has already set it to null.
                    it.copy(it.idle, false, false, data.schedules, it.error)
                }
            }
        }
    }

    fun initialLoad() {
        viewModelScope.launch {
            val uiState = state.first()
            if (uiState.idle) {
                getSchedules()
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            val currentState = state.first()
            if (!currentState.isRefreshing) {
                // Setting isRefreshing before fetching makes onStart keep the full-screen loading
                // flag off.
                mutableState.update { it.copy(it.idle, it.loading, true, it.schedules, it.error) }
                getSchedules()
            }
        }
    }
}
