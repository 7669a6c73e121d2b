// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (R8 name ad.e_2): hands log lines to a running Crashlytics, else to the Android log.
package ad;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class e_2 {
    public void log(String message) {
        FirebaseCrashlytics crashlytics = rc.e_2.c().b(FirebaseCrashlytics.class);
        if (crashlytics != null) {
            crashlytics.log(message);
        } else {
            Log.i("FirebaseCrashlytics", message);
        }
    }
}
