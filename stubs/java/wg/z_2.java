// Stands for kotlin.jvm.internal.Intrinsics (R8 name): c = areEqual, h = checkNotNullParameter.
package wg;

import kotlin.jvm.internal.Intrinsics;

public final class z_2 {
    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void h(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
