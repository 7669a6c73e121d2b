/*
 * Wraps the schedule API call in a cold Flow: the request runs when the Flow is collected, and an
 * HTTP error fails it with ResponseError.
 */
package com.app.wesports.repository.schedule

import api.ScheduleApi
import com.app.wesports.extension.apiCall
import schedule.ScheduleRepository

class ScheduleRepositoryImpl(private val scheduleApi: ScheduleApi) : ScheduleRepository {
    override fun fetchSchedules(startTime: String, limit: Int, offset: Int) = apiCall {
        scheduleApi.getSchedules(startTime, limit, offset)
    }
}
