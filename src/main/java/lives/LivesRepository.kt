/*
 * Each live-stream operation returns a Flow of its response type, which callers collect to get the
 * result.
 */
package lives

import app.response.CommentResponse
import app.response.LiveStreamDetailResponse
import app.response.LiveStreamListResponse
import app.response.PollResultResponse
import kotlinx.coroutines.flow.Flow
import request.CommentRequest
import request.PollRequest

/** Live streams: the list, one stream's detail, chat comments and poll answers. */
interface LivesRepository {
    fun getLives(currentPage: Int, pageSize: Int): Flow<LiveStreamListResponse>
    fun getLiveDetail(liveId: Int): Flow<LiveStreamDetailResponse>
    fun sendComment(request: CommentRequest): Flow<CommentResponse>
    /**
     * Sends the chosen answer for a poll and yields the poll's result.
     */
    fun submitPoll(request: PollRequest): Flow<PollResultResponse>
}
