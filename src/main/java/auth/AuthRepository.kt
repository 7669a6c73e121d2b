package auth

import app.response.UserResponse
import kotlinx.coroutines.flow.Flow

/** Sign-in options and the two logins; each login answers the user with its token. */
interface AuthRepository {
    /**
     * device is nullable, so a guest can log in without one.
     */
    fun loginAsGuest(device: String?): Flow<UserResponse>
    fun loginWithFacebook(facebookAccessToken: String): Flow<UserResponse>
    fun getSignInOptions(): Flow<List<String>>
}
