package com.app.wesports.repository.lives

import api.CommentApi
import api.LivesApi
import com.app.wesports.extension.apiCall
import request.CommentRequest
import request.PollRequest

/**
 * Each call is wrapped by apiCall, and arguments are passed to the API unchanged.
 */
class LivesRepositoryImpl(
    private val livesApi: LivesApi,
    private val commentApi: CommentApi,
) {

    /**
     * Paging values are not checked here.
     */
    fun getCurrentLiveStreamList(currentPage: Int, pageSize: Int) =
        apiCall {
            livesApi.getCurrentLiveStreamList(currentPage, pageSize)
        }

    fun getLiveStreamDetail(liveId: Int) =
        apiCall {
            livesApi.getLiveStreamDetail(liveId)
        }

    fun sendComment(request: CommentRequest) = apiCall {
        commentApi.sendComment(request)
    }

    fun submitPoll(request: PollRequest) = apiCall {
        livesApi.submitPoll(request)
    }
}
