/*
 * Drives the login screen's state through one StateFlow of LoginUiState, which the init block
 * fills with the available sign-in options and which the Facebook and guest logins update. Each
 * flow takes the same path: onStart sets the first field to true and clears the error, catch sets
 * it back to false and stores the error, and collect writes the result. The logins log the user id
 * to Crashlytics on success and call the Facebook LoginManager logout on failure.
 */
package com.app.wesports.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import dispatchers.CoroutineDispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import r8.CrashlyticsHelper
import com.facebook.login.LoginManager
import settings.SettingRepository
import app.ui.state.LoginUiState

class LoginViewModel(
    private val authRepository: AuthRepository,
    private val settingRepository: SettingRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : ViewModel() {
    /**
     * Only this class writes the state, and observers get the read-only view below.
     */
    private val mutableUiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            authRepository.getSignInOptions()
                .onStart {
                    // The copy is positional: the first argument becomes true while the request
                    // runs and the last one, the error, is reset to null.
                    mutableUiState.update { it.copy(true, it.signInOptions, it.user, it.isAppInReview, it.isLoggedIn, null) }
                }
                .catch { error ->
                    mutableUiState.update { it.copy(false, it.signInOptions, it.user, it.isAppInReview, it.isLoggedIn, error) }
                }
                .collect { signInOptions ->
                    mutableUiState.update {
                        // Options are lowercased, so "Google" becomes "google", and the error
                        // keeps the null that onStart set.
                        it.copy(
                            false,
                            signInOptions.map { opt -> opt.lowercase() }, it.user, it.isAppInReview, it.isLoggedIn, it.error)
                    }
                }
        }
    }

    fun loginWithFacebook(token: String) {
        // Runs on the provider's io dispatcher, while the other launches use viewModelScope's
        // default dispatcher.
        viewModelScope.launch(coroutineDispatcherProvider.io) {
            // The state built here has the first field false, the returned user and isLoggedIn
            // true, with the other fields copied from uiState.value as it is when the user
            // arrives.
            authRepository.loginWithFacebook(facebookAccessToken = token)
                .map { user ->
                    uiState.value.copy(
                        false, uiState.value.signInOptions,
                        user, uiState.value.isAppInReview,
                        true, uiState.value.error
                    )
                }.onStart {
                    mutableUiState.update { it.copy(true, it.signInOptions, it.user, it.isAppInReview, it.isLoggedIn, null) }
                }.catch { error ->
                    LoginManager.getInstance().logOut()
                    // After the logout above, the error is stored with the first field back to
                    // false.
                    mutableUiState.update { it.copy(false, it.signInOptions, it.user, it.isAppInReview, it.isLoggedIn, error) }
                }
                .collect {
                    // A Crashlytics log line is written only when the user is non-null.
                    it.user?.let { user ->
                        CrashlyticsHelper.getCrashlytics().log(user.id.toString())
                    }
                    // Replaces the whole state with the snapshot built in map, so any change made
                    // between map and here is overwritten.
                    mutableUiState.update { _ -> it }
                }
        }
    }

    /**
     * The guest login goes through the same state steps as loginWithFacebook, and a null device is
     * passed on unchanged.
     */
    fun loginAsGuest(device: String?) {
        viewModelScope.launch {
            authRepository.loginAsGuest(device = device)
                .map { user ->
                    uiState.value.copy(
                        false, uiState.value.signInOptions,
                        user, uiState.value.isAppInReview,
                        true, uiState.value.error
                    )
                }.onStart {
                    mutableUiState.update { it.copy(true, it.signInOptions, it.user, it.isAppInReview, it.isLoggedIn, null) }
                }.catch { error ->
                    LoginManager.getInstance().logOut()
                    mutableUiState.update { it.copy(false, it.signInOptions, it.user, it.isAppInReview, it.isLoggedIn, error) }
                }
                .collect {
                    it.user?.let { user ->
                        CrashlyticsHelper.getCrashlytics().log(user.id.toString())
                    }
                    mutableUiState.update { _ -> it }
                }
        }
    }

}
