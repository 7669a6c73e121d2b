package api

import app.response.CommentResponse
import request.CommentRequest
import retrofit2.http.Body
import retrofit2.http.POST

/** Chat comments, on the Socket.IO server's base URL (SOCKET_BASE_URL), which relays them to the room. */
interface CommentApi {
    /**
     * One request per comment, answered with that comment's CommentResponse.
     */
    @POST("comments")
    suspend fun sendComment(@Body request: CommentRequest): CommentResponse
}
