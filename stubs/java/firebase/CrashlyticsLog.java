// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics: hands log lines to a running Crashlytics, else to the Android log.
package firebase;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsLog {
    public void log(String message) {
        FirebaseCrashlytics crashlytics = FirebaseComponents.getInstance().get(FirebaseCrashlytics.class);
        if (crashlytics != null) {
            crashlytics.log(message);
        } else {
            Log.i("FirebaseCrashlytics", message);
        }
    }
}
