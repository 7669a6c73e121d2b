package com.app.wesports.repository.post

import api.NewsFeedApi
import com.app.wesports.extension.apiCall
import model.CommentRequest
import newsfeed.NewsFeedRepository
import request.PostActionRequest

// 动态 模块 Repository
class NewsFeedRepositoryImpl(private val api: NewsFeedApi) : NewsFeedRepository {
    /**
     * Paging arguments go to the API unchanged, with no range check on page or pageSize.
     */
    override fun getPosts(currentPage: Int, limit: Int) = apiCall { api.getFeedList(currentPage, limit) }
    /**
     * Differs from getPosts only by the fixed true passed to the API; callers cannot choose
     * that flag here.
     */
    fun getPopularFeedList(page: Int, pageSize: Int) = apiCall { api.getPopularFeedList(page, pageSize, true) }
    /**
     * Each call returns a cold Flow. Nothing is sent until it is collected, and every collection
     * sends the request again.
     */
    override fun getPost(postId: Int) = apiCall { api.getDetail(postId) }
    override fun getComments(postId: Int, page: Int, pageSize: Int) = apiCall { api.getComments(postId, page, pageSize) }
    override fun addComment(request: CommentRequest) = apiCall { api.sendComment(request) }
    override fun likePost(request: PostActionRequest) = apiCall { api.like(request) }
    override fun sharePost(request: PostActionRequest) = apiCall { api.share(request) }
}
