package com.app.wesports.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.response.UserResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import session.TokenManager

// One DataStore per process, however many UserDataStore objects the screens build.
private val Context.userPreferences: DataStore<Preferences> by preferencesDataStore(name = "user")

private val TOKEN = stringPreferencesKey("token")
private val USER = stringPreferencesKey("user")

/** The signed-in user and its token, plus small per-key counters (Preferences DataStore "user"). */
class UserDataStore(context: Context) {

    // The application context keeps the store from holding on to a screen.
    private val store = context.applicationContext.userPreferences

    private val gson = Gson()

    /** The token sent as "Authorization: Bearer"; null when nobody is signed in. */
    @get:JvmName("tokenFlow")
    val token: Flow<String?> = store.data.map { it[TOKEN] }

    // A plain getter for the token property would clash with getToken() on the JVM, hence the
    // tokenFlow name above.
    fun getToken(): Flow<String?> = token

    // Gson parses the stored JSON again on every emission of the store. No stored user reads as
    // null.
    val userFlow: Flow<UserResponse?> = store.data.map { prefs ->
        prefs[USER]?.let { gson.fromJson(it, UserResponse::class.java) }
    }

    fun getUser(): Flow<UserResponse?> = userFlow

    fun userProfile(): Flow<UserProfile?> = userFlow.map { user ->
        user?.let { UserProfile(it.profile, it.firstName, it.lastName, it.email) }
    }

    /** Keeps the user a login answered and its token. */
    suspend fun saveUser(user: UserResponse) {
        store.edit {
            it[USER] = gson.toJson(user)
            // A null token leaves any token already stored in place.
            user.token?.let { token -> it[TOKEN] = token }
        }
        // The in-memory token is set only after the store write has finished.
        TokenManager.instance.token = user.token
    }

    suspend fun clearToken() {
        // Only the token goes, while the user and the counters stay.
        store.edit { it.remove(TOKEN) }
    }

    /** Signs out: the user, the token and every counter go. */
    suspend fun clear() {
        store.edit { it.clear() }
    }

    // Counters share the file with the user and token entries, so clear() wipes them too.
    fun getLong(key: String): Flow<Long?> = store.data.map { it[longPreferencesKey(key)] }

    fun getInt(key: String): Flow<Int?> = store.data.map { it[intPreferencesKey(key)] }

    suspend fun setLong(key: String, value: Long) {
        store.edit { it[longPreferencesKey(key)] = value }
    }

    suspend fun setInt(key: String, value: Int) {
        store.edit { it[intPreferencesKey(key)] = value }
    }
}

/** What the profile screen shows of the stored user. */
@Suppress("PropertyName")
data class UserProfile(val profile: String?, val first_name: String?, val last_name: String?, val email: String?)
