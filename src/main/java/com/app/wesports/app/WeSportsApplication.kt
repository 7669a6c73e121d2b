package com.app.wesports.app

import android.app.Application
import android.content.pm.ApplicationInfo
import app.di.SingletonComponentImpl
import com.facebook.FacebookSdk
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class WeSportsApplication : Application(), GeneratedComponentManager<Any> {

    /** The app-wide object graph: HTTP client, Retrofit APIs, repositories, dispatchers. */
    lateinit var singletonComponent: SingletonComponentImpl
        private set

    /** Becomes true when the server answered 403 and the stored token was cleared (SessionExpiredTask). */
    val sessionExpired = MutableStateFlow(false)

    override fun onCreate() {
        super.onCreate()
        // Debuggable builds log to Logcat, the HTTP log (CrashlyticsHelper) included.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 && Timber.treeCount == 0) {
            // The tree-count check avoids planting a second tree, which would log every line
            // twice.
            Timber.plant(Timber.DebugTree())
        }
        // Facebook's LoginManager (logout) needs the SDK set up from the manifest's meta-data; where the
        // SDK's own init provider has not run (a host without it), this does it.
        FacebookSdk.sdkInitialize(this)
        // The graph is built here, so reading singletonComponent before onCreate throws
        // UninitializedPropertyAccessException.
        singletonComponent = SingletonComponentImpl(ApplicationContextModule(this))
        singletonComponent.attach()
    }

    /** Hilt's activity managers and view-model factories reach the graph through this. */
    override fun generatedComponent(): Any = singletonComponent

    /**
     * Both URLs are read once at class load and must end in a slash for Retrofit. SOCKET_BASE_URL
     * copies API_BASE_URL's value at that moment, so reassigning API_BASE_URL later leaves it
     * unchanged.
     */
    companion object {
        /**
         * The REST API, from the system property wesports.api.url; by default the server replacement on
         * this machine (stubs/server). Read when the graph first builds its Retrofit.
         */
        @JvmField
        var API_BASE_URL: String = System.getProperty("wesports.api.url", "http://127.0.0.1:8080/")

        /** The Socket.IO server and the comment API, from wesports.socket.url; by default the same server. */
        @JvmField
        var SOCKET_BASE_URL: String = System.getProperty("wesports.socket.url", API_BASE_URL)
    }
}
