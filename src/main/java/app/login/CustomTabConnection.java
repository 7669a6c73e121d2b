/*
 * Keeps one Custom Tabs client and one session in static fields, so any caller can prewarm a URL.
 * When the service connects, the client is warmed up and stored, and then Warmer.prepareSession
 * creates the session. Warmer.mayLaunchUrl calls prepareSession first and then passes the URL hint
 * to whatever session exists. Every read and write of the session happens while the shared static
 * lock is held.
 */
package app.login;

import android.content.ComponentName;
import android.net.Uri;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTabConnection extends CustomTabsServiceConnection {
    public static CustomTabsClient customTabsClient;
    public static androidx.browser.customtabs.CustomTabsSession session;
    public static final Warmer helper = new Warmer();
    /**
     * Guards the session field. mayLaunchUrl takes it only after prepareSession has released it,
     * so the two calls never hold it at the same time.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        Intrinsics.checkNotNullParameter(name, "name");
        client.warmup(0L);
        Warmer warmer = helper;
        // The client must be stored before prepareSession runs, because prepareSession creates
        // nothing while customTabsClient is null.
        customTabsClient = client;
        warmer.prepareSession();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "componentName");
    }

    public static final class Warmer {

        public final void mayLaunchUrl(Uri uri) {
            // If the service has not connected yet, no session can exist and the URL hint is
            // skipped without any error.
            prepareSession();
            CustomTabConnection.lock.lock();
            androidx.browser.customtabs.CustomTabsSession currentSession = CustomTabConnection.session;
            if (currentSession != null) {
                currentSession.mayLaunchUrl(uri, null, null);
            }
            CustomTabConnection.lock.unlock();
        }

        // Creates the session once a client is connected and no session exists yet.
        public final void prepareSession() {
            ReentrantLock sessionLock = CustomTabConnection.lock;
            sessionLock.lock();
            if (CustomTabConnection.session == null) {
                CustomTabsClient client = CustomTabConnection.customTabsClient;
                if (client != null) {
                    CustomTabConnection.session = client.newSession(null);
                }
            }
            sessionLock.unlock();
        }
    }
}
