package socket

import androidx.test.core.app.ApplicationProvider
import com.app.wesports.app.WeSportsApplication
import io.socket.client.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.CommentRequest
import testing.ServerReplacement

@RunWith(RobolectricTestRunner::class)
class SocketIOTest {

    @Test
    fun joinsTheRoomAndReceivesAnotherViewersComment() {
        ServerReplacement.startForApp().use { server ->
            val graph = ApplicationProvider.getApplicationContext<WeSportsApplication>().singletonComponent
            val viewer = runBlocking { graph.authRepository.get().loginAsGuest("viewer").first() }
            val socketIO = SocketIO(token = viewer.token)
            val connected = CountDownLatch(1)
            val joined = CountDownLatch(1)
            val comments = LinkedBlockingQueue<JSONObject>()
            socketIO.socket.on(Socket.EVENT_CONNECT) { connected.countDown() }
            socketIO.on("join") { joined.countDown() }
            socketIO.on("comments") { args -> comments.add(args[0] as JSONObject) }
            socketIO.socket.connect()
            try {
                assertTrue(connected.await(10, TimeUnit.SECONDS))
                socketIO.socket.emit("joinRoom", JSONObject(mapOf("room" to "live-1")))
                assertTrue(joined.await(10, TimeUnit.SECONDS))

                val other = runBlocking { graph.authRepository.get().loginAsGuest("other").first() }
                runBlocking {
                    graph.userDataStore.get().saveUser(other)
                    graph.livesRepository.get().sendComment(CommentRequest(other.id, 1, "Hello room")).first()
                }
                val comment = comments.poll(10, TimeUnit.SECONDS)!!
                assertEquals("Hello room", comment.getString("comment"))
                assertEquals(other.id, comment.getJSONObject("user").getInt("id"))

                socketIO.off("comments")
                runBlocking { graph.livesRepository.get().sendComment(CommentRequest(other.id, 1, "Unheard")).first() }
                assertEquals(null, comments.poll(1, TimeUnit.SECONDS))
            } finally {
                app.core.Disposables.dispose(app.core.SocketDisposable(socketIO.socket))
            }
            assertTrue(!socketIO.socket.hasListeners("join"))
        }
    }
}
