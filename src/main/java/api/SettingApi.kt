/*
 * Declares no endpoints; an empty interface that Retrofit can still create.
 */
package api

interface SettingApi
