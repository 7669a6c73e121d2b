/*
 * Adds JSON headers and the stored bearer token to each request passing through it. It then checks
 * the response: a 403 clears the token from TokenManager and UserDataStore and posts
 * SessionExpiredTask to the main thread. The response is returned as is in every case.
 */
package com.app.wesports.network.interceptor

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.app.wesports.app.WeSportsApplication
import com.app.wesports.datastore.UserDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import session.TokenManager
import task.SessionExpiredTask

class AuthInterceptor(
    private val context: Context,
    private val userDataStore: UserDataStore
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // intercept is synchronous, so runBlocking holds this thread until the first token value
        // is read; that value may be null.
        val token = runBlocking {
            userDataStore.token.first()
        }
        requestBuilder.addHeader("Content-Type", "application/json")
        requestBuilder.addHeader("Accept", "application/json")
        token?.let {
            // The stored token is added only when the request has no Authorization header, or its
            // value is empty once "Bearer" is removed, so a token set by the caller takes
            // precedence.
            if (originalRequest.headers["Authorization"]?.replace("Bearer", "")
                    .isNullOrEmpty()
            ) {
                requestBuilder.addHeader("Authorization", "Bearer $it")
            }
        }
        val request = requestBuilder.build()

        val response = chain.proceed(request)

        // Check if response code is 403
        if (response.code == 403) {
            TokenManager.instance.clear()
            runBlocking {
                userDataStore.clearToken()
            }
            // The task goes through the main looper so it runs on the main thread whichever thread
            // ran the interceptor; nothing is posted when context is not WeSportsApplication.
            val app = context as? WeSportsApplication
            app?.let {
                // Notify the application on the main thread that the session has expired
                Handler(Looper.getMainLooper()).post(
                    SessionExpiredTask(it, false, 0)
                )
            }
        }

        return response
    }
}
