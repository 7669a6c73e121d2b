/*
 * Each post operation returns a Flow of its response. Comments here take model.CommentRequest, not
 * the live stream's request.CommentRequest.
 */
package newsfeed

import app.response.CommentListResponse
import app.response.CommentResponse
import app.response.PostDetailResponse
import app.response.PostListResponse
import app.response.PostResponse
import kotlinx.coroutines.flow.Flow
import model.CommentRequest
import request.PostActionRequest

/** News feed posts: pages, one post, its comments, like and share. */
interface NewsFeedRepository {
    /**
     * A caller that gives only the page gets 20 posts per page.
     */
    fun getPosts(currentPage: Int, limit: Int = 20): Flow<PostListResponse>
    fun getPost(postId: Int): Flow<PostDetailResponse>
    fun getComments(postId: Int, page: Int, pageSize: Int): Flow<CommentListResponse>
    fun addComment(request: CommentRequest): Flow<CommentResponse>
    fun likePost(request: PostActionRequest): Flow<PostResponse>
    /**
     * Like and share both yield the updated post.
     */
    fun sharePost(request: PostActionRequest): Flow<PostResponse>
}
