package com.app.wesports.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.wesports.app.WeSportsApplication
import com.app.wesports.network.response.ResponseError
import com.app.wesports.ui.MainActivity
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ServerReplacement
import testing.until

/** The view models as an activity gets them (MainActivity's graph), against stubs/server: each refusal lands in the state. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {

    private lateinit var activity: MainActivity

    private inline fun <reified T : ViewModel> vm(): T = ViewModelProvider(activity)[T::class.java]

    /** Runs the main looper until [flow] holds a value that [done] accepts. */
    private fun <T> await(flow: StateFlow<T>, done: (T) -> Boolean): T {
        until { done(flow.value) }
        return flow.value
    }

    @Test
    fun refusalsLandInTheState() = ServerReplacement.start().use { server ->
        // Every route answers 404 under this base (set before the graph first builds Retrofit).
        WeSportsApplication.API_BASE_URL = server.baseUrl() + "missing/"
        WeSportsApplication.SOCKET_BASE_URL = WeSportsApplication.API_BASE_URL
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val lives = vm<LivesViewModel>().apply { initialLoad() }
        val schedules = vm<ScheduleListViewModel>().apply { initialLoad() }
        val feed = vm<NewsFeedListViewModel>().apply { initialLoad() }
        val login = vm<LoginViewModel>()
        val detail = vm<PostDetailViewModel>().apply { loadPost(99) }
        for (error in listOf(
            await(lives.state) { it.error != null }.also { assertFalse(it.loading) }.error,
            await(schedules.state) { it.error != null }.also { assertFalse(it.loading) }.error,
            await(feed.stateFlow) { it.error != null }.also { assertFalse(it.loading) }.error,
            await(login.uiState) { it.error != null }.also { assertFalse(it.isLoading) }.error,
            await(detail.uiStateFlow) { it.error != null }.also { assertFalse(it.loading) }.error,
        )) assertEquals(404, (error as ResponseError).code())
    }
}
