/*
 * Declares no members; it only names the settings repository type.
 */
package settings

interface SettingRepository
