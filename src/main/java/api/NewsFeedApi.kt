/*
 * Retrofit endpoints for the news feed: paged lists of posts, one post with its paged comments,
 * and the actions that comment on, like or share a post.
 */
package api

import app.response.CommentListResponse
import app.response.CommentResponse
import app.response.PostDetailResponse
import app.response.PostListResponse
import app.response.PostResponse
import model.CommentRequest
import request.PostActionRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsFeedApi {
    @GET("posts")
    suspend fun getFeedList(@Query("page") page: Int, @Query("limit") pageSize: Int): PostListResponse

    /**
     * Same path as getFeedList. It differs only by the added popular query parameter, e.g.
     * posts?page=1&limit=20&popular=true.
     */
    @GET("posts")
    suspend fun getPopularFeedList(
        @Query("page") page: Int,
        @Query("limit") pageSize: Int,
        @Query("popular") popular: Boolean,
    ): PostListResponse

    @GET("posts/{id}")
    suspend fun getDetail(@Path("id") postId: Int): PostDetailResponse

    @GET("posts/{id}/comments")
    suspend fun getComments(@Path("id") postId: Int, @Query("page") page: Int, @Query("limit") pageSize: Int): CommentListResponse

    @POST("posts/comments")
    suspend fun sendComment(@Body request: CommentRequest): CommentResponse

    /**
     * Like and share take the same request body, and each answers with the post as a PostResponse.
     */
    @POST("posts/like")
    suspend fun like(@Body request: PostActionRequest): PostResponse

    @POST("posts/share")
    suspend fun share(@Body request: PostActionRequest): PostResponse
}
