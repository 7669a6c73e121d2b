/*
 * Implements AuthRepository by wrapping each AuthApi call in apiCall. It covers guest login,
 * Facebook login and sign-in options.
 */
package com.app.wesports.repository.auth

import api.AuthApi
import com.app.wesports.extension.apiCall
import com.app.wesports.extension.toJsonString
import okhttp3.RequestBody.Companion.toRequestBody
import auth.AuthRepository
import request.GuestLoginRequest

class AuthRepositoryImpl(private val authApi: AuthApi) : AuthRepository {

    override fun loginAsGuest(device: String?) = apiCall {
        authApi.loginAsGuest(GuestLoginRequest(device))
    }

    /**
     * The Facebook body is JSON built by hand from the access token and a fixed country value,
     * sent with no media type.
     */
    override fun loginWithFacebook(facebookAccessToken: String) = apiCall {
        authApi.loginWithFacebook(
            toJsonString(
                mapOf("token" to facebookAccessToken, "country" to "khmer")
            ).toRequestBody(null)
        )
    }

    override fun getSignInOptions() = apiCall {
        authApi.getSignInOptions()
    }
}
