package settings

import api.SettingApi
import com.app.wesports.extension.apiCall

class SettingRepositoryImpl(private val settingApi: SettingApi) : SettingRepository {
    override fun getSettings() = apiCall { settingApi.getSettings() }
}
