package com.app.wesports.repository.notification

import api.NotificationApi

// 通知 模块 Repository
class NotificationRepositoryImpl(private val api: NotificationApi) {
    /**
     * Forwards page and pageSize unchanged; any validation or error handling is left to
     * NotificationApi.
     */
    suspend fun getNotifications(page: Int, pageSize: Int) = api.getNotifications(page, pageSize)
}
