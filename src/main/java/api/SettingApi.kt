package api

import retrofit2.http.GET
import settings.SettingResponse

interface SettingApi {
    @GET("settings")
    suspend fun getSettings(): SettingResponse
}
