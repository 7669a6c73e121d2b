// Stand-in for kotlin.collections.ArraysKt (R8 name bg.h_2): n0 = toCollection, W = asList, handed on to the real functions.
package bg;

import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class h_2 {
    private h_2() {}

    public static <T, C extends Collection<? super T>> C n0(T[] elements, C destination) {
        return ArraysKt.toCollection(elements, destination);
    }

    public static <T> List<T> W(T[] array) {
        return ArraysKt.asList(array);
    }
}
