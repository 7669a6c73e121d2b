package com.app.wesports.repository.notification

import api.NotificationApi
import com.app.wesports.extension.apiCall
import notifications.NotificationRepository

// 通知 模块 Repository
class NotificationRepositoryImpl(private val api: NotificationApi) : NotificationRepository {
    /**
     * Forwards page and limit unchanged; a non-2xx answer fails the flow (apiCall).
     */
    override fun fetchNotifications(page: Int, limit: Int) = apiCall { api.getNotifications(page, limit) }
}
