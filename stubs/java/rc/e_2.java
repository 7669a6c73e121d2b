// Stand-in for com.google.firebase.FirebaseApp (R8 name rc.e_2): c = getInstance, b = get(component); hands on to a running FirebaseApp.
package rc;

import com.google.firebase.FirebaseApp;

public final class e_2 {
    private static final e_2 DEFAULT = new e_2();
    private final ad.e_2 crashlytics = new ad.e_2();

    public static e_2 c() {
        return DEFAULT;
    }

    public <T> T b(Class<T> component) {
        if (component == ad.e_2.class) return component.cast(crashlytics);
        try {
            return FirebaseApp.getInstance().get(component);
        } catch (IllegalStateException notInitialised) {
            return null;
        }
    }
}
