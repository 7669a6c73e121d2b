// Stand-in for kotlin.jvm.internal.Intrinsics (R8 name wg.z_2): hands each check on to the real class.
package wg;

import kotlin.jvm.internal.Intrinsics;

public final class z_2 {
    public static void h(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int j(int first, int second) {
        return Intrinsics.compare(first, second);
    }
}
