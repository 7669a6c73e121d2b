/*
 * Notifications fetched a page at a time as a Flow.
 */
package notifications

import app.response.NotificationListResponse
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    fun fetchNotifications(page: Int, limit: Int): Flow<NotificationListResponse>
}
