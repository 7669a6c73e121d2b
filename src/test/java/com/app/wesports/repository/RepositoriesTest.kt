package com.app.wesports.repository

import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import com.app.wesports.app.WeSportsApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.CommentRequest as PostCommentRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.CommentRequest
import testing.ServerPerClass
import testing.guest

/** Repository calls, through the graph WeSportsApplication builds, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest : ServerPerClass() {

    private lateinit var graph: SingletonComponentImpl

    @Before
    fun setUp() {
        graph = ApplicationProvider.getApplicationContext<WeSportsApplication>().singletonComponent
        runBlocking { graph.userDataStore.get().clear() }
    }

    @Test
    fun facebookLogin() = runBlocking {
        val user = graph.authRepository.get().loginWithFacebook("fb-token").first()
        assertEquals("Facebook", user.firstName)
        assertTrue(user.token.isNotEmpty())
    }

    @Test
    fun liveComment() {
        val user = server.guest("device-1")
        val sent = runBlocking { graph.livesRepository.get().sendComment(CommentRequest(user.id, 1, "Goal!")).first() }
        assertEquals("Goal!", sent.comment)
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
        server.guest("device-1")
        val comment = runBlocking { graph.newsFeedRepository.get().addComment(PostCommentRequest(2, "Nice")).first() }
        assertEquals("Nice", comment.comment)
    }
}
