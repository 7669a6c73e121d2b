/*
 * Retrofit endpoint for schedules, filtered by a startTime string and paged by limit and offset
 * rather than by page number.
 */
package api

import app.response.ScheduleListResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ScheduleApi {
    @GET("schedules")
    suspend fun getSchedules(
        @Query("startTime") startTime: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): ScheduleListResponse
}
