package com.app.wesports.ui.viewmodel

import androidx.lifecycle.ViewModel
import app.response.PostResponse
import androidx.lifecycle.ViewModelProvider
import com.app.wesports.app.WeSportsApplication
import com.app.wesports.network.response.ResponseError
import com.app.wesports.ui.MainActivity
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import request.PostActionRequest
import testing.ServerReplacement
import testing.guest
import testing.postAs
import testing.until

/** The view models as an activity gets them (MainActivity's graph), against stubs/server: each refusal lands in the state; pages load once each. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {

    private lateinit var activity: MainActivity

    /**
     * Scoped to the activity, each call for one type returns the same instance as the activity's
     * graph, so the test reads the state the screen shows.
     */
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
        // The socket base follows the API base, so no connection of the graph reaches a working
        // route either.
        WeSportsApplication.SOCKET_BASE_URL = WeSportsApplication.API_BASE_URL
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A refused like or share is not thrown out of its coroutine (on a device, a crash).
        val uncaught = ArrayList<Throwable>()
        // Kept so the previous handler can be put back once the view models have settled.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        // A pull shows the refresh indicator until its answer lands (pulled first: the answer to a
        // load already running would clear it).
        val lives = vm<LivesViewModel>().apply { refresh() }
        assertTrue(lives.state.value.refreshing)
        lives.initialLoad()
        val schedules = vm<ScheduleListViewModel>().apply { initialLoad() }
        val post = PostResponse(null, 0, "", null, "", false, 0, "", null, 0, 1, 0)
        val feed = vm<NewsFeedListViewModel>().apply { initialLoad(); onLike(post, PostActionRequest(1, 1)); onShare(post, PostActionRequest(1, 1)) }
        val login = vm<LoginViewModel>()
        val detail = vm<PostDetailViewModel>().apply { loadPost(99) }
        // Each view model is awaited until its error is set and must then show no loading; all
        // five carry the 404 as a ResponseError.
        for (error in listOf(
            await(lives.state) { it.error != null }.also { assertFalse(it.loading || it.refreshing) }.error,
            await(schedules.state) { it.error != null }.also { assertFalse(it.loading) }.error,
            await(feed.stateFlow) { it.error != null }.also { assertFalse(it.loading) }.error,
            await(login.uiState) { it.error != null }.also { assertFalse(it.isLoading) }.error,
            await(detail.uiStateFlow) { it.error != null }.also { assertFalse(it.loading) }.error,
        )) assertEquals(404, (error as ResponseError).code())
        Thread.setDefaultUncaughtExceptionHandler(handler)
        // Compared with an empty list so that a failure prints the throwables themselves.
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun pagesLoadOnceAndAppendAndALikeShowsTheServersCount() = ServerReplacement.startForApp().use { server ->
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val user = server.guest("device-pages")
        // 25 of each is more than the 20-row first page, so every list needs a second page; with
        // post 1's seeded comments that makes the 27 checked below.
        repeat(25) {
            server.post("admin/posts", """{"content":"Post $it"}""")
            server.post("admin/notifications", """{"newFeedId":2,"title":"N $it","description":"D"}""")
            server.postAs(user.token, "posts/comments", """{"postId":1,"content":"C $it"}""")
        }
        // Rows near the end of page 1 each ask for more as they compose: page 2 is requested once.
        val feed = vm<NewsFeedListViewModel>().apply { initialLoad() }
        await(feed.stateFlow) { it.posts.size == 20 }
        repeat(5) { feed.onScroll(19) }
        // A null nextPage means the last page has been loaded.
        val posts = await(feed.stateFlow) { it.pageMeta?.nextPage == null && !it.loading }.posts
        // Equal to its distinct ids only if no page was appended twice.
        assertEquals(posts.map { it.id }.distinct(), posts.map { it.id })
        // Liked by another user since the page loaded, the post shows the server's count after this user's like.
        server.guest("device-other", keep = false).let { server.postAs(it.token, "posts/like", """{"userId":${it.id},"postId":28}""") }
        feed.onLike(posts[0], PostActionRequest(user.id, 28))
        // 2 includes the other user's like: the answer replaces the row's count rather than adding
        // one to the count the page loaded.
        assertEquals(2, await(feed.stateFlow) { it.posts[0].isLiked }.posts[0].likesCount)
        val notifications = vm<NotificationListViewModel>().apply { getNotifications() }
        await(notifications.uiState) { it.notifications.size == 20 }
        repeat(5) { notifications.onScroll(19) }
        val shown = await(notifications.uiState) { it.pageMeta?.nextPage == null && !it.loading }.notifications
        assertEquals(shown.map { it.title }.distinct(), shown.map { it.title })
        // The post's 27 comments: page 2 joins page 1, and past the last page nothing is fetched.
        val detail = vm<PostDetailViewModel>().apply { getComments(1) }
        await(detail.uiStateFlow) { it.comments?.size == 20 }
        // The second call fetches page 2; the third, past the last page, fetches nothing.
        detail.getComments(1)
        await(detail.uiStateFlow) { it.comments.size == 27 }
        detail.getComments(1)
        detail.loadPost(1)
        // Loading the post leaves the comments already fetched in place.
        assertEquals(27, await(detail.uiStateFlow) { it.postDetail != null }.comments.size)
    }
}
