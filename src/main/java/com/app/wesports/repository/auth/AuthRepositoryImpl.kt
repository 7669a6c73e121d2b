package com.app.wesports.repository.auth

import api.AuthApi
import com.app.wesports.extension.apiCall
import com.app.wesports.extension.toJsonString
import okhttp3.RequestBody.Companion.toRequestBody
import repository.AuthRepository
import request.GuestLoginRequest

class AuthRepositoryImpl(private val authApi: AuthApi) : AuthRepository {

    override fun loginAsGuest(token: String) = apiCall {
        authApi.loginAsGuest(GuestLoginRequest(token))
    }

    /**
     * The body is built by hand as a JSON map with a fixed country value.
     */
    override fun loginWithFacebook(token: String) = apiCall {
        authApi.loginWithFacebook(
            toJsonString(
                mapOf("token" to token, "country" to "khmer")
            ).toRequestBody(null)
        )
    }

    override fun getSignInOptions() = apiCall {
        authApi.getSignInOptions()
    }
}
