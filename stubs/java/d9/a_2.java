// Stand-in for com.facebook.internal.instrument.crashshield.CrashShieldHandler (R8 name d9.a_2): hands on to the real class.
package d9;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class a_2 {
    public static boolean b(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static void a(Throwable e, Object o) {
        CrashShieldHandler.handleThrowable(e, o);
    }
}
