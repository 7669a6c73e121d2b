/*
 * Drives the app graph's OkHttpClient against the test server and reads back each request as the
 * interceptors sent it, through Response.request. setUp clears the stored user data before each
 * test, so no token exists until a test signs a guest in.
 */
package com.app.wesports.network.interceptor

import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import com.app.wesports.app.WeSportsApplication
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerPerClass
import testing.guest
import timber.log.Timber

/** The graph's HTTP client: AuthInterceptor's headers and the HTTP log through Timber. */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest : ServerPerClass() {

    private lateinit var app: WeSportsApplication
    private lateinit var graph: SingletonComponentImpl

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        graph = app.singletonComponent
        runBlocking { graph.userDataStore.get().clear() }
    }

    /**
     * The response is closed at once because callers inspect only its status and request headers;
     * a caller-given Authorization header is set before the call.
     */
    private fun get(path: String, authorization: String? = null): Response {
        val request = Request.Builder().url(server.baseUrl() + path)
        authorization?.let { request.header("Authorization", it) }
        return graph.okHttpClient.get().newCall(request.build()).execute().also { it.close() }
    }

    @Test
    fun storedTokenGoesAsBearerUnlessTheCallerSetsOne() {
        // With nothing stored, no Authorization header is added.
        assertNull(get("auth/sign-in-options").request.header("Authorization"))
        // Signing a guest in stores its token, which the next call picks up.
        val token = server.guest("interceptor").token
        val sent = get("notifications")
        assertEquals(200, sent.code)
        assertEquals(listOf("Bearer $token"), sent.request.headers("Authorization"))
        assertEquals("application/json", sent.request.header("Accept"))
        // A header the caller set stays the only Authorization value: the stored token neither
        // replaces nor joins it.
        assertEquals(listOf("Bearer other"), get("auth/sign-in-options", "Bearer other").request.headers("Authorization"))
    }

    @Test
    fun debuggableBuildLogsHttpThroughTimber() {
        // The debuggable flag is set at run time, before the request, and the test expects the
        // client to log because of it.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val lines = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                lines += message
            }
        }
        Timber.plant(tree)
        try {
            get("auth/sign-in-options")
        } finally {
            // Uprooted in finally, so the tree stops collecting lines even if the call throws.
            Timber.uproot(tree)
        }
        assertTrue(lines.toString(), lines.any { it.startsWith("--> GET ${server.baseUrl()}auth/sign-in-options") })
        // Besides the request line, some logged line must contain GUEST.
        assertTrue(lines.toString(), lines.any { it.contains("GUEST") })
    }
}
