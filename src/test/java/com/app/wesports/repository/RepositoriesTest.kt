package com.app.wesports.repository

import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import app.util.formatDate
import app.util.parseDate
import com.app.wesports.app.WeSportsApplication
import com.app.wesports.network.response.ResponseError
import com.app.wesports.repository.post.NewsFeedRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.CommentRequest as PostCommentRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.CommentRequest
import request.PollRequest
import request.PostActionRequest
import testing.ServerPerClass
import java.util.Date

/** Every repository call, through the graph WeSportsApplication builds, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest : ServerPerClass() {

    private lateinit var graph: SingletonComponentImpl

    @Before
    fun setUp() {
        graph = ApplicationProvider.getApplicationContext<WeSportsApplication>().singletonComponent
        runBlocking { graph.userDataStore.get().clear() }
    }

    /** Logs in as a guest and stores the user, so that the calls that need a token have one. */
    private fun signIn() = runBlocking {
        graph.authRepository.get().loginAsGuest("device-1").first().also { graph.userDataStore.get().saveUser(it) }
    }

    @Test
    fun signInOptions() = runBlocking {
        assertEquals(listOf("FACEBOOK", "GUEST"), graph.authRepository.get().getSignInOptions().first())
    }

    @Test
    fun guestLoginKeepsOneUserPerDevice() = runBlocking {
        val auth = graph.authRepository.get()
        val first = auth.loginAsGuest("device-a").first()
        assertEquals(first.id, auth.loginAsGuest("device-a").first().id)
        assertNotEquals(first.id, auth.loginAsGuest("device-b").first().id)
    }

    @Test
    fun facebookLogin() = runBlocking {
        val user = graph.authRepository.get().loginWithFacebook("fb-token").first()
        assertEquals("Facebook", user.firstName)
        assertTrue(user.token.isNotEmpty())
    }

    @Test
    fun liveStreamPage() = runBlocking {
        val page = graph.livesRepository.get().getLives(1, 1).first()
        assertEquals(listOf(1), page.liveStreams.map { it.id })
    }

    @Test
    fun liveDetailAndEndedStream() = runBlocking {
        val lives = graph.livesRepository.get()
        val live = lives.getLiveDetail(1).first().liveStream
        assertEquals("live-1", live.room)
        assertTrue(live.liveStartedAt.parseDate()!!.time < System.currentTimeMillis())
        val error = runCatching { lives.getLiveDetail(3).first() }.exceptionOrNull()
        assertEquals(400, (error as ResponseError).code())
    }

    @Test
    fun liveComment() {
        val user = signIn()
        val sent = runBlocking { graph.livesRepository.get().sendComment(CommentRequest(user.id, 1, "Goal!")).first() }
        assertEquals("Goal!", sent.comment)
    }

    @Test
    fun pollAnswer() {
        signIn()
        val result = runBlocking { graph.livesRepository.get().submitPoll(PollRequest(pollId = 1, answerId = 2)).first() }
        assertEquals(1, result.totalPolls)
    }

    @Test
    fun postPages() = runBlocking {
        val page = graph.newsFeedRepository.get().getPosts(currentPage = 2, limit = 2).first()
        assertEquals(listOf(3), page.data.map { it.id })
        assertEquals(2, page.meta.currentPage)
    }

    @Test
    fun popularPosts() = runBlocking {
        val posts = (graph.newsFeedRepository.get() as NewsFeedRepositoryImpl).getPopularFeedList(1, 20).first()
        assertEquals(listOf(2, 1, 3), posts.data.map { it.id })
    }

    @Test
    fun postDetail() = runBlocking {
        assertEquals(1, graph.newsFeedRepository.get().getPost(1).first().post.id)
    }

    @Test
    fun postComments() = runBlocking {
        val comments = graph.newsFeedRepository.get().getComments(postId = 1, page = 1, pageSize = 20).first()
        assertEquals(2, comments.comments.size)
    }

    @Test
    fun addPostComment() {
        signIn()
        val comment = runBlocking { graph.newsFeedRepository.get().addComment(PostCommentRequest(2, "Nice")).first() }
        assertEquals("Nice", comment.comment)
    }

    @Test
    fun likePost() {
        val user = signIn()
        val post = runBlocking { graph.newsFeedRepository.get().likePost(PostActionRequest(user.id, 3)).first() }
        assertTrue(post.isLiked)
        assertEquals(6, post.likesCount)
    }

    @Test
    fun sharePost() {
        val user = signIn()
        val before = runBlocking { graph.newsFeedRepository.get().getPost(2).first().post.sharesCount }
        val post = runBlocking { graph.newsFeedRepository.get().sharePost(PostActionRequest(user.id, 2)).first() }
        assertEquals(before + 1, post.sharesCount)
    }

    @Test
    fun notifications() {
        signIn()
        val page = runBlocking { graph.notificationRepository.get().fetchNotifications(page = 1, limit = 2).first() }
        assertEquals(2, page.notifications.size)
        assertEquals(2, page.meta.nextPage)
    }

    @Test
    fun schedulesFromNow() = runBlocking {
        val startTime = Date(System.currentTimeMillis() + 5 * 3600_000L).formatDate()
        val schedules = graph.scheduleRepository.get().fetchSchedules(startTime, limit = 20, offset = 1).first()
        assertEquals(2, schedules.schedules.size)
    }
}
