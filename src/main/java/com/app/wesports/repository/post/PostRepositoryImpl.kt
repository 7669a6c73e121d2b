package com.app.wesports.repository.post

import api.PostApi
import model.CommentRequest
import model.PostActionRequest

// 动态 模块 Repository
class PostRepositoryImpl(private val api: PostApi) {
    /**
     * Paging arguments go to the API unchanged, with no range check on page or pageSize.
     */
    suspend fun getFeedList(page: Int, pageSize: Int) = api.getFeedList(page, pageSize)
    /**
     * Differs from getFeedList only by the fixed true passed to the API; callers cannot choose
     * that flag here.
     */
    suspend fun getPopularFeedList(page: Int, pageSize: Int) = api.getPopularFeedList(page, pageSize, true)
    suspend fun getDetail(postId: Int) = api.getDetail(postId)
    suspend fun getComments(postId: Int, page: Int, pageSize: Int) = api.getComments(postId, page, pageSize)
    suspend fun sendComment(request: CommentRequest) = api.sendComment(request)
    suspend fun like(request: PostActionRequest) = api.like(request)
    suspend fun share(request: PostActionRequest) = api.share(request)
}
