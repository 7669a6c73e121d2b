package task

import com.app.wesports.app.WeSportsApplication

/**
 * Posted on the main thread by AuthInterceptor after a 403, once the stored token is cleared: tells the
 * application whether the user is still signed in (kind 0 is the only task of this shape).
 */
class SessionExpiredTask(
    private val app: WeSportsApplication,
    private val signedIn: Boolean,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // Inverted: sessionExpired becomes true when the user is no longer signed in.
        app.sessionExpired.value = !signedIn
    }
}
