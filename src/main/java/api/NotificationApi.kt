/*
 * Retrofit endpoint for the user's notifications, fetched one page at a time by page number and
 * page size.
 */
package api

import app.response.NotificationListResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationApi {
    @GET("notifications")
    suspend fun getNotifications(@Query("page") page: Int, @Query("limit") pageSize: Int): NotificationListResponse
}
