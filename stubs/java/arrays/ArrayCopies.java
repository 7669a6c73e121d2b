// Stand-in for kotlin.collections.ArraysKt.copyInto and its $default form, which is synthetic and so not callable from Java: mask 2, 4, 8 take Kotlin's defaults for destination offset, start and end.
package arrays;

import kotlin.collections.ArraysKt;

public final class ArrayCopies {
    public static void copyIntoWithDefaults(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
        ArraysKt.copyInto(source, destination, (mask & 2) != 0 ? 0 : destinationOffset, (mask & 4) != 0 ? 0 : startIndex,
                (mask & 8) != 0 ? source.length : endIndex);
    }

    public static void copyInto(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }
}
