/*
 * Wraps one Socket.IO client socket, built for one token, and lets callers add or drop event
 * listeners by event name. The three listener objects log connection, connection errors and
 * disconnection through Timber.
 */
package socket

import com.app.wesports.app.WeSportsApplication
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URI
import timber.log.Timber

/**
 * The live stream's Socket.IO connection to SOCKET_BASE_URL, sending the user's token. socket.connect()
 * opens it; app.core.Disposables releases it.
 */
class SocketIO(val token: String) {
    /**
     * The socket is created during construction, so an invalid base URL makes URI.create throw
     * here.
     */
    val socket: Socket = IO.socket(
        URI.create(WeSportsApplication.SOCKET_BASE_URL),
        IO.Options.builder().setAuth(mapOf("token" to token)).build(),
    )

    fun on(event: String, listener: Emitter.Listener) {
        socket.on(event, listener)
    }

    /**
     * Emitter.off with only an event name removes every listener registered for that event.
     */
    fun off(event: String) {
        socket.off(event)
    }
}

object ConnectListener : Emitter.Listener {
    override fun call(vararg args: Any?) = Timber.d("socket connected")
}

object ConnectErrorListener : Emitter.Listener {
    /**
     * Logs only the first argument passed with the error event.
     */
    override fun call(vararg args: Any?) = Timber.e("socket connect error: %s", args.firstOrNull())
}

object DisconnectListener : Emitter.Listener {
    override fun call(vararg args: Any?) = Timber.d("socket disconnected: %s", args.firstOrNull())
}
