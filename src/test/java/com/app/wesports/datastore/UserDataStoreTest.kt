package com.app.wesports.datastore

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.response.UserResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDataStoreTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private val user = Gson().fromJson(
        """{"id":7,"firstName":"Dara","lastName":"Sok","email":"d@x.kh","profile":"p.png","token":"t7"}""",
        UserResponse::class.java,
    )

    @Test
    fun loginIsSharedByEveryInstanceUntilCleared() = runBlocking {
        val writer = UserDataStore(context)
        writer.clear()
        writer.saveUser(user)
        val reader = UserDataStore(context)
        assertEquals("t7", reader.token.first())
        assertEquals(7, reader.getUser().first()!!.id)
        assertEquals(UserProfile("p.png", "Dara", "Sok", "d@x.kh"), reader.userProfile().first())
        reader.clearToken()
        assertNull(writer.getToken().first())
        assertEquals("Dara", writer.userFlow.first()!!.firstName)
        reader.clear()
        assertNull(writer.getUser().first())
    }

    @Test
    fun countersAreKeptPerKey() = runBlocking {
        val store = UserDataStore(context)
        store.clear()
        store.setLong("1_time", 1234L)
        store.setInt("1_count", 2)
        assertEquals(1234L, store.getLong("1_time").first())
        assertEquals(2, store.getInt("1_count").first())
        assertNull(store.getInt("2_count").first())
    }
}
