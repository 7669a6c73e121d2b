// Stand-in for firebase-common's HeartBeatInfoStorage (package-private): the heartbeat preferences of one app.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class NamedStore {
    public final SharedPreferences preferences;

    public NamedStore(Context context, String persistenceKey) {
        this.preferences = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
    }
}
