// Stand-in for kotlin.collections.ArraysKt (R8 name bg.h_2): n0 = toCollection, handed on to the real function.
package bg;

import java.util.Collection;

import kotlin.collections.ArraysKt;

public final class h_2 {
    public static <T, C extends Collection<? super T>> C n0(T[] elements, C destination) {
        return ArraysKt.toCollection(elements, destination);
    }
}
