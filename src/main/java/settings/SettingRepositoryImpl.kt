/*
 * Holds a SettingApi but adds nothing to the empty interface.
 */
package settings

import api.SettingApi

class SettingRepositoryImpl(private val settingApi: SettingApi) : SettingRepository
