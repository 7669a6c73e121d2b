package com.app.wesports.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.app.wesports.app.WeSportsApplication

/** The web page of a live stream, or the given url. */
private fun streamPage(liveId: Int?, url: String?): Uri =
    Uri.parse(url ?: "${WeSportsApplication.API_BASE_URL}live-streams/$liveId")

/** Opens a stream that is watched on the web only, in the browser. */
fun Context.openWebStream(liveId: Int, url: String?) {
    // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it.
    startActivity(Intent(Intent.ACTION_VIEW, streamPage(liveId, url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens the stream in the YouTube app, or in the browser when the app is not installed. */
fun Context.openYoutubeApp(liveId: Int?, url: String?) {
    val page = Intent(Intent.ACTION_VIEW, streamPage(liveId, url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        // This copy is restricted to the YouTube package. When no such app is installed, the
        // unrestricted intent goes to the browser or any other handler.
        startActivity(Intent(page).setPackage("com.google.android.youtube"))
    } catch (e: ActivityNotFoundException) {
        startActivity(page)
    }
}
