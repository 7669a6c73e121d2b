/*
 * Retrofit endpoints for live streams: a paged list, one stream's detail, and posting a poll
 * answer, which answers with the poll's results.
 */
package api

import app.response.LiveStreamDetailResponse
import app.response.LiveStreamListResponse
import app.response.PollResultResponse
import request.PollRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LivesApi {
    @GET("live-streams")
    suspend fun getCurrentLiveStreamList(@Query("page") currentPage: Int, @Query("limit") pageSize: Int): LiveStreamListResponse

    /** Answers 400 once the stream has ended. */
    @GET("live-streams/{id}")
    suspend fun getLiveStreamDetail(@Path("id") liveId: Int): LiveStreamDetailResponse

    @POST("polls/answer")
    suspend fun submitPoll(@Body request: PollRequest): PollResultResponse
}
