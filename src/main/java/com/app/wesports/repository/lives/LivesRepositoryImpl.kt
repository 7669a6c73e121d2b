/*
 * Implements LivesRepository by wrapping each API call in apiCall. Only comments go through
 * CommentApi, while the live list, live detail and poll submission use LivesApi.
 */
package com.app.wesports.repository.lives

import api.CommentApi
import api.LivesApi
import com.app.wesports.extension.apiCall
import lives.LivesRepository
import request.CommentRequest
import request.PollRequest

class LivesRepositoryImpl(
    private val livesApi: LivesApi,
    private val commentApi: CommentApi,
) : LivesRepository {

    /**
     * currentPage and pageSize are passed to the API unchanged.
     */
    override fun getLives(currentPage: Int, pageSize: Int) =
        apiCall {
            livesApi.getCurrentLiveStreamList(currentPage, pageSize)
        }

    override fun getLiveDetail(liveId: Int) =
        apiCall {
            livesApi.getLiveStreamDetail(liveId)
        }

    override fun sendComment(request: CommentRequest) = apiCall {
        commentApi.sendComment(request)
    }

    override fun submitPoll(request: PollRequest) = apiCall {
        livesApi.submitPoll(request)
    }
}
