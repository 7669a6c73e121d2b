package app.core;

import io.socket.client.Socket;

/** A Socket.IO connection to release: its listeners are removed and it is closed. */
public final class SocketDisposable {

    private final Socket socket;

    public SocketDisposable(Socket socket) {
        this.socket = socket;
    }

    public void dispose() {
        // Listeners are removed first, so no handler runs on the disconnect that follows.
        socket.off();
        socket.disconnect();
    }
}
