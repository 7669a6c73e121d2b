package settings

import kotlinx.coroutines.flow.Flow

/** The app's server-side settings; isAppInReview is what LoginUiState shows. */
data class SettingResponse(val isAppInReview: Boolean)

interface SettingRepository {
    fun getSettings(): Flow<SettingResponse>
}
