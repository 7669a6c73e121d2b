// Stand-in for an R8-renamed kotlin.jvm.internal.Intrinsics: hands on to kotlin-stdlib.
package wg;

import kotlin.jvm.internal.Intrinsics;

public final class z_2 {
    private z_2() {}

    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void h(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void g(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static int j(int first, int second) {
        return Intrinsics.compare(first, second);
    }
}
