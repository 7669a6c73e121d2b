package testing

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.response.UserResponse
import com.app.wesports.app.WeSportsApplication
import com.app.wesports.ui.WeSportsApp
import com.app.wesports.ui.theme.WeSportsTheme
import com.google.gson.Gson
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Waits (up to 20 s, running compose) until a node's text holds [text]. */
fun ComposeTestRule.waitFor(text: String) = waitUntil(20_000) {
    // Substring match, so text inside a longer label counts.
    onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
}

/** The app again as [activity]'s content, with a navigation controller the test holds. */
fun ComposeTestRule.navigable(activity: ComponentActivity): NavHostController {
    var nav: NavHostController? = null
    runOnUiThread {
        activity.setContent {
            // The controller is captured while composing; waitForIdle below makes sure composition
            // has run, so nav is set.
            val controller = rememberNavController().also { nav = it }
            WeSportsTheme { WeSportsApp(activity.application as WeSportsApplication, controller) }
        }
    }
    waitForIdle()
    return nav!!
}

/** Navigates to [route] and waits for [text] on its screen. */
fun ComposeTestRule.open(nav: NavHostController, route: String, text: String) {
    runOnUiThread { nav.navigate(route) }
    waitFor(text)
}

/** Runs the main looper until [done] holds (up to 500 rounds of 20 ms): for what compose does not wait on (the server, a view model's state, views). */
fun until(done: () -> Boolean) {
    // idleFor moves the paused main looper's clock by 20 ms, and the real sleep gives OkHttp and
    // the server process time on their own threads: about 10 s of sleep in all before giving up.
    repeat(500) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); if (done()) return; Thread.sleep(20) }
    throw AssertionError("condition never held")
}

/** A guest of [device] signed in on the server (its user and token, as the login route answers); with [keep], the app keeps it as its signed-in user. */
fun ServerReplacement.guest(device: String, keep: Boolean = true): UserResponse =
    Gson().fromJson(post("auth/guest", """{"token":"$device"}"""), UserResponse::class.java).also { user ->
        if (keep) runBlocking { ApplicationProvider.getApplicationContext<WeSportsApplication>().singletonComponent.userDataStore.get().saveUser(user) }
    }

/** POSTs [json] to the server as the user holding [token]: another client of the server. */
fun ServerReplacement.postAs(token: String, path: String, json: String): JSONObject {
    val request = Request.Builder().url(baseUrl() + path).header("Authorization", "Bearer $token")
        .post(json.toRequestBody("application/json".toMediaType())).build()
    // The answer must be a JSON object, since any other body throws from the JSONObject
    // constructor.
    return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
}
