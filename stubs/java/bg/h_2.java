// Stand-in for R8-renamed kotlin.collections.ArraysKt: hands on to kotlin-stdlib.
package bg;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class h_2 {
    private h_2() {}

    public static <T> List<T> W(T[] array) {
        return ArraysKt.asList(array);
    }
}
