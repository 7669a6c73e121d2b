package testing

import org.junit.AfterClass
import org.junit.BeforeClass

/** For a test class that shares one server replacement: started, with the app pointed at it, before the first test, and closed after the last. */
abstract class ServerPerClass {
    companion object {
        lateinit var server: ServerReplacement

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started before any test builds the app's graph, so the base URLs already point at
            // it.
            server = ServerReplacement.startForApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }
}
