/*
 * Shows the app name, a button for each entry of the view model's signInOptions, any error, and a
 * loading dialog while a request runs. A facebook button passes the token from FacebookSignIn to
 * loginWithFacebook. A guest button passes the device's ANDROID_ID to loginAsGuest. When the state
 * reports a signed-in user, the effect writes that user to UserDataStore, which the other screens
 * read their user from, and then navigates to home.
 */
package com.app.wesports.ui.screens

import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.app.wesports.datastore.UserDataStore
import com.app.wesports.ui.components.LoadingDialog
import com.app.wesports.ui.viewmodel.LoginViewModel
import com.wesport.kh.R
import fbsignin.FacebookSignIn

/** One button per sign-in option the server offers; a signed-in user is stored and goes home. */
@Composable
fun LoginScreen(
    navController: NavController,
    model: LoginViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val state by model.uiState.collectAsState()

    // Keyed on both values, so it runs again when either changes. It acts only when the flag is
    // set and a user is present: a flag with a null user does nothing.
    LaunchedEffect(state.isLoggedIn, state.user) {
        val user = state.user
        if (state.isLoggedIn && user != null) {
            // The user is saved before navigation starts, within the same effect.
            UserDataStore(context).saveUser(user)
            // The whole back stack goes: a "home" left below login would come back on logout.
            navController.navigate("home") { popUpTo(navController.graph.id) { inclusive = true } }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.h5)
        // An option other than facebook or guest still gets a button, but the when has no branch
        // for it, so tapping it does nothing.
        state.signInOptions.forEach { option ->
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    when (option) {
                        "facebook" -> FacebookSignIn.logIn(context) { token -> model.loginWithFacebook(token) }
                        "guest" -> model.loginAsGuest(
                            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                        )
                    }
                }
            ) {
                // Any other option is capitalised in the label, so "google" reads "Continue with
                // Google".
                Text(if (option == "guest") "Continue as Guest" else "Continue with ${option.replaceFirstChar { it.uppercase() }}")
            }
        }
        // An error with a null message shows as an empty line in the error colour.
        state.error?.let { Text(it.message.orEmpty(), color = MaterialTheme.colors.error) }
    }

    if (state.isLoading) LoadingDialog()
}
