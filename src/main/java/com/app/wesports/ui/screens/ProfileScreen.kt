/*
 * Shows the signed-in user's stored profile and lets them log out. ProfileScreen wraps the content
 * in WeSportsScaffold with AppBar as its top bar. Back pops the navigation stack. Logout runs in a
 * coroutine: it logs out of Facebook login, clears UserDataStore, then navigates to "login". The
 * body collects the stored profile as state, starting from null, and renders an avatar, the full
 * name, and two side-by-side columns: fixed labels from ProfileItemLabels and values from
 * ProfileItemValues, with null fields shown as empty text.
 */
package com.app.wesports.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.app.wesports.datastore.UserDataStore
import com.app.wesports.ui.components.WeSportsScaffold
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import com.wesport.kh.R
import kotlinx.coroutines.launch
import com.facebook.login.LoginManager

@Composable
fun ProfileScreen(navController: NavController) {

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val store = UserDataStore(context)

    WeSportsScaffold(
        topBar = {
            AppBar(
                onBackClick = { navController.popBackStack() },
                onActionClick = {
                    scope.launch {
                        // These steps run in order inside one coroutine, so the navigation below
                        // is reached only after both logout and clear() have returned.
                        LoginManager.getInstance().logOut()
                        store.clear()

                        //REDIRECT TO LOGIN SCREEN
                        navController.navigate("login") {
                            // Removes "home" and every entry above it, including this screen, from
                            // the back stack, so Back on the login screen does not return to them.
                            popUpTo("home") {
                                inclusive = true
                            }
                        }
                    }
                }
            )
        }
    ) {

        // Until the flow emits, profile is null, so the placeholder image and a name of a single
        // space are shown. For example, first_name "Ana" with last_name null renders "Ana "
        // followed by a trailing space.
        val profile by store.userProfile().collectAsState(initial = null)

        Column(
            modifier = Modifier.padding(top = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The placeholder drawable is drawn while the image at profile?.profile loads, so the
            // avatar is never blank during loading. The background and clip both use CircleShape,
            // so the image appears as a 64dp circle.
            Image(
                painter = rememberAsyncImagePainter(
                    model = profile?.profile,
                    placeholder = painterResource(R.drawable.ic_default_profile)
                ),
                contentDescription = null,
                modifier = Modifier.size(64.dp).background(Color.DarkGray, CircleShape).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Text(
                "${profile?.first_name ?: ""} ${profile?.last_name ?: ""}",
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle1
            )
            Divider()

            // Labels and values sit in separate columns and line up only through their spacing.
            // Each label is 36dp apart, and each value is a Text, 12dp, and a Divider, with 24dp
            // between groups. Both columns start 24dp down. Changing any of these spacings shifts
            // the rows out of line.
            Row(
                horizontalArrangement = Arrangement.spacedBy(32.dp)
            ) {
                ProfileItemLabels()
                ProfileItemValues(
                    firstName = profile?.first_name,
                    lastName = profile?.last_name,
                    email = profile?.email
                )
            }
        }
    }
}

/**
 * A Box overlays three children: back at the start, the title centered, and Logout at the end. The
 * two callbacks are passed straight to the buttons.
 */
@Composable
fun AppBar(onBackClick: () -> Unit, onActionClick: () -> Unit) {
    TopAppBar(
        backgroundColor = MaterialTheme.colors.primary,
        elevation = 0.dp
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            IconButton(onClick = onBackClick, modifier = Modifier.align(Alignment.CenterStart)) {
                Icon(painter = painterResource(R.drawable.ic_arrow_left), contentDescription = null)
            }
            Text(
                "Profile",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.h6
            )
            Button(
                onClick = onActionClick,
                modifier = Modifier.align(Alignment.CenterEnd),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primaryVariant)
            ) {
                Text("Logout")
            }
        }
    }
}

@Composable
fun ProfileItemLabels() {
    // The 36dp gap is sized to match the height of one value group in ProfileItemValues, so each
    // label stays beside its value.
    Column(
        verticalArrangement = Arrangement.spacedBy(36.dp),
        modifier = Modifier.padding(start = 16.dp, top = 24.dp)
    ) {
        Text("First Name", style = MaterialTheme.typography.body2)
        Text("Last Name", style = MaterialTheme.typography.body2)
        Text("Email", style = MaterialTheme.typography.body2)
    }
}

/**
 * Each value gets its own Divider underneath. A null value still renders an empty Text and its
 * Divider, so the three rows keep their positions against the labels.
 */
@Composable
fun ProfileItemValues(firstName: String?, lastName: String?, email: String?) {
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        modifier = Modifier.padding(top = 24.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                firstName ?: "",
                modifier = Modifier.padding(start = 4.dp),
                style = MaterialTheme.typography.body2
            )
            Divider()
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                lastName ?: "",
                modifier = Modifier.padding(start = 4.dp),
                style = MaterialTheme.typography.body2
            )
            Divider()
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                email ?: "",
                modifier = Modifier.padding(start = 4.dp),
                style = MaterialTheme.typography.body2
            )
            Divider()
        }
    }
}
