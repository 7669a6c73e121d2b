package schedule

import app.response.ScheduleListResponse
import kotlinx.coroutines.flow.Flow

/** Matches starting at or after startTime (app.util.formatDate), limit per page, offset = 1-based page. */
interface ScheduleRepository {
    /**
     * offset counts pages, so the next page is offset + 1, not offset + limit.
     */
    fun fetchSchedules(startTime: String, limit: Int, offset: Int): Flow<ScheduleListResponse>
}
