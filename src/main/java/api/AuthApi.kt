/*
 * Retrofit endpoints for signing in: a guest login from a JSON body, a Facebook login from a raw
 * request body, and the list of sign-in options.
 */
package api

import app.response.UserResponse
import okhttp3.RequestBody
import request.GuestLoginRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {
    @POST("auth/guest")
    suspend fun loginAsGuest(@Body body: GuestLoginRequest): UserResponse

    @POST("auth/facebook")
    suspend fun loginWithFacebook(@Body body: RequestBody): UserResponse

    @GET("auth/sign-in-options")
    suspend fun getSignInOptions(): List<String>
}
