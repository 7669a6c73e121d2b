package com.app.wesports.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.response.PostResponse
import app.response.UserResponse
import com.app.wesports.app.WeSportsApplication
import com.app.wesports.network.response.ResponseError
import com.app.wesports.ui.MainActivity
import com.app.wesports.ui.viewmodel.mock.MockPostDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.CommentRequest as PostCommentRequest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import request.CommentRequest
import request.PollRequest
import request.PostActionRequest
import socket.SocketIO
import testing.ServerReplacement
import java.util.Collections

/**
 * The view models as an activity gets them (MainActivity's graph), against a fresh stubs/server per test:
 * each load moves the state from loading to data, each refusal lands in the state, and each action
 * that changes server data reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {

    private lateinit var server: ServerReplacement
    private lateinit var activity: MainActivity
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val graph get() = ApplicationProvider.getApplicationContext<WeSportsApplication>().singletonComponent

    @Before
    fun setUp() {
        server = ServerReplacement.startForApp()
    }

    @After
    fun tearDown() {
        scope.cancel()
        if (::server.isInitialized) server.close()
    }

    /** Points the app at [base] (before its graph first builds Retrofit) and opens the activity. */
    private fun open(base: String) {
        WeSportsApplication.API_BASE_URL = base
        WeSportsApplication.SOCKET_BASE_URL = base
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private inline fun <reified T : ViewModel> vm(): T = ViewModelProvider(opened())[T::class.java]

    /** The activity, opened on the server's base URL unless a test opened it on another. */
    private fun opened(): MainActivity {
        if (!::activity.isInitialized) open(server.baseUrl())
        return activity
    }

    /** Runs the main looper until [flow] holds a value that [done] accepts. */
    private fun <T> await(flow: StateFlow<T>, done: (T) -> Boolean): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(flow.value)) return flow.value
            Thread.sleep(20)
        }
        throw AssertionError("state never reached: ${flow.value}")
    }

    /** Every value [flow] takes from now on. */
    private fun <T> record(flow: StateFlow<T>): List<T> =
        Collections.synchronizedList(mutableListOf<T>()).also { seen -> scope.launch { flow.collect { seen += it } } }

    private fun signIn(device: String = "device-1"): UserResponse = runBlocking {
        graph.authRepository.get().loginAsGuest(device).first().also { graph.userDataStore.get().saveUser(it) }
    }

    /** Reads the server's own answer for [path] (the HTTP API, not the app). */
    private fun serverGet(path: String, token: String? = null): JSONObject {
        val request = Request.Builder().url(server.baseUrl() + path)
        token?.let { request.header("Authorization", "Bearer $it") }
        return OkHttpClient().newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Polls the server until [done] holds for [read]'s answer. */
    private fun awaitServer(read: () -> JSONObject, done: (JSONObject) -> Boolean) {
        repeat(250) { shadowOf(Looper.getMainLooper()).idle(); if (done(read())) return; Thread.sleep(40) }
        throw AssertionError("server never reached: ${read()}")
    }

    @Test
    fun livesLoadOnce() {
        val lives = vm<LivesViewModel>()
        val seen = record(lives.state)
        lives.initialLoad()
        val state = await(lives.state) { it.lives != null }
        assertTrue(seen.any { it.loading })
        assertFalse(state.loading || state.idle)
        assertEquals(listOf(1, 2), state.lives.liveStreams.map { it.id })
    }

    @Test
    fun liveStreamDetailChatPollAndEnd() {
        val user = signIn()
        val live = vm<LiveStreamViewModel>()
        live.socketIO = SocketIO(user.token).also { it.socket.connect() }
        live.listenJoinRoom()
        live.listenComment()
        live.listenPoll()
        live.listenLiveEnded()
        val seen = record(live.chatStateFlow)
        live.getDetail(1)
        // The detail, then the room's viewer count over the socket.
        val state = await(live.chatStateFlow) { it.liveStreamDetail != null && it.viewCount == 1 }
        assertTrue(seen.any { it.loading })
        assertFalse(state.loading)
        assertEquals("Welcome to the match!", state.pinComment.comment)
        assertEquals(server.baseUrl() + "streams/live-1.m3u8", live.streamUriFlow.value.toString())
        assertTrue(await(live.liveSpentTimeFlow) { it.isNotEmpty() }.matches(Regex("\\d+:\\d\\d")))

        // The sent comment shows at once and comes back from the server over the socket, number masked.
        live.sendComment(CommentRequest(user.id, 1, "call 0912345678"), user)
        val comments = await(live.chatStateFlow) { it.comments.size == 2 }.comments
        assertEquals(listOf("call 0912345678", "call 0912345***"), comments.map { it.comment })

        server.post("admin/live-streams/1/poll", "{}")
        val poll = await(live.pollFlow) { it != null }!!
        live.submitPoll(PollRequest(poll.id, poll.answers[1].id))
        assertEquals(1, await(live.pollResultFlow) { it != null }!!.answers[1].polls)

        server.post("admin/live-streams/1/end", "{}")
        await(live.pollVisibleFlow) { it }
        // The ended stream's detail is refused (400): the error lands in the state and the end dialog shows.
        live.pollVisible.value = false
        live.getDetail(1)
        assertEquals(400, (await(live.chatStateFlow) { it.error != null }.error as ResponseError).code())
        assertTrue(live.pollVisibleFlow.value)
    }

    @Test
    fun newsFeedLoadLikeAndShare() {
        val user = signIn()
        val feed = vm<NewsFeedListViewModel>()
        val seen = record(feed.stateFlow)
        feed.initialLoad()
        val state = await(feed.stateFlow) { it.pageMeta != null }
        assertTrue(seen.any { it.loading })
        assertFalse(state.loading || state.idle)
        assertEquals(listOf(1, 2, 3), state.posts.map { it.id })

        val post = state.posts.first { it.id == 3 }
        feed.onLike(post, PostActionRequest(user.id, post.id))
        val liked = await(feed.stateFlow) { s -> s.posts.first { it.id == 3 }.isLiked }.posts.first { it.id == 3 }
        assertEquals(post.likesCount + 1, liked.likesCount)
        assertEquals(post.content, liked.content)
        assertTrue(serverGet("posts/3", user.token).getJSONObject("data").getBoolean("liked"))

        feed.onShare(post, PostActionRequest(user.id, post.id))
        await(feed.stateFlow) { s -> s.posts.first { it.id == 3 }.sharesCount == post.sharesCount + 1 }
        assertEquals(post.sharesCount + 1, serverGet("posts/3").getJSONObject("data").getInt("sharesCount"))
    }

    @Test
    fun postDetailLoadCommentLikeShareAndMissingPost() {
        val user = signIn()
        val detail = vm<PostDetailViewModel>()
        detail.setCurrentUser(user)
        val seen = record(detail.uiStateFlow)
        detail.loadPost(1)
        val post = await(detail.uiStateFlow) { it.postDetail != null }.postDetail.post
        assertTrue(seen.any { it.loading })
        detail.getComments(1)
        assertEquals(2, await(detail.uiStateFlow) { it.commentPageMeta != null }.comments.size)

        detail.sendComment(PostCommentRequest(1, "Nice"))
        val mine = await(detail.uiStateFlow) { it.comments.size == 3 }.comments.last()
        assertEquals("${user.lastName} ${user.firstName}", mine.name)
        awaitServer({ serverGet("posts/1/comments") }) { it.getJSONArray("data").length() == 3 }

        detail.like(PostActionRequest(user.id, 1))
        detail.share(PostActionRequest(user.id, 1))
        val shown = await(detail.uiStateFlow) { it.postDetail.post.sharesCount == post.sharesCount + 1 }.postDetail.post
        assertTrue(shown.isLiked)
        assertEquals(post.likesCount + 1, shown.likesCount)
        awaitServer({ serverGet("posts/1", user.token).getJSONObject("data") }) {
            it.getBoolean("liked") && it.getInt("sharesCount") == post.sharesCount + 1
        }

        detail.loadPost(99)
        assertEquals(404, (await(detail.uiStateFlow) { it.error != null }.error as ResponseError).code())
    }

    @Test
    fun notificationsRefusedWithoutTokenThenLoaded() {
        val notifications = vm<NotificationListViewModel>()
        notifications.getNotifications()
        val refused = await(notifications.uiState) { it.error != null }
        assertEquals(403, (refused.error as ResponseError).code())
        assertFalse(refused.loading)

        signIn()
        val seen = record(notifications.uiState)
        notifications.refresh()
        val state = await(notifications.uiState) { it.pageMeta != null }
        assertTrue(seen.any { it.loading })
        assertNull(state.error)
        assertEquals(3, state.notifications.size)
    }

    @Test
    fun schedulesLoadFromNow() {
        val schedules = vm<ScheduleListViewModel>()
        val seen = record(schedules.state)
        schedules.initialLoad()
        val state = await(schedules.state) { !it.loading && !it.idle }
        assertTrue(seen.any { it.loading && !it.idle })
        assertNull(state.error)
        assertTrue(state.schedules.isNotEmpty())
    }

    @Test
    fun loginOptionsGuestAndFacebook() {
        val login = vm<LoginViewModel>()
        assertEquals(listOf("facebook", "guest"), await(login.uiState) { it.signInOptions.isNotEmpty() }.signInOptions)
        login.loginAsGuest("device-9")
        assertTrue(await(login.uiState) { it.isLoggedIn }.user.token.isNotEmpty())
        login.loginWithFacebook("fb-token")
        assertEquals("Facebook", await(login.uiState) { it.user.firstName == "Facebook" }.user.firstName)
    }

    @Test
    fun refusalsLandInTheState() {
        // Every route answers 404 under this base.
        open(server.baseUrl() + "missing/")
        val lives = vm<LivesViewModel>().apply { initialLoad() }
        val schedules = vm<ScheduleListViewModel>().apply { initialLoad() }
        val feed = vm<NewsFeedListViewModel>().apply { initialLoad() }
        val login = vm<LoginViewModel>()
        for (error in listOf(
            await(lives.state) { it.error != null }.also { assertFalse(it.loading) }.error,
            await(schedules.state) { it.error != null }.also { assertFalse(it.loading) }.error,
            await(feed.stateFlow) { it.error != null }.also { assertFalse(it.loading) }.error,
            await(login.uiState) { it.error != null }.also { assertFalse(it.isLoading) }.error,
        )) assertEquals(404, (error as ResponseError).code())
    }

    @Test
    fun mockPostDetailFromAssetLikeAndComment() {
        val mock = vm<MockPostDetailViewModel>()
        mock.postId.value = "1"
        // One collector, as the screen keeps one: it reads the asset, then shows each change.
        val shown = Collections.synchronizedList(mutableListOf<PostResponse>())
        scope.launch { mock.postDetailFlow.collect { shown += it.post } }
        mock.onLike()
        assertEquals(listOf(false, true), shown.map { it.isLiked })
        assertEquals(shown[0].likesCount + 1, shown[1].likesCount)
        mock.onCommentValueChange("Hi")
        mock.submitComment()
        assertEquals(listOf("Hi"), mock.commentsFlow.value)
    }
}
