// Stand-in for com.google.firebase.FirebaseApp: getInstance, get(component); hands on to a running FirebaseApp.
package firebase;

import com.google.firebase.FirebaseApp;

public final class FirebaseComponents {
    private static final FirebaseComponents DEFAULT = new FirebaseComponents();
    private final CrashlyticsLog crashlytics = new CrashlyticsLog();

    public static FirebaseComponents getInstance() {
        return DEFAULT;
    }

    public <T> T get(Class<T> component) {
        if (component == CrashlyticsLog.class) return component.cast(crashlytics);
        try {
            return FirebaseApp.getInstance().get(component);
        } catch (IllegalStateException notInitialised) {
            // FirebaseApp.getInstance throws when no default app is initialised; this stub answers
            // null instead.
            return null;
        }
    }
}
