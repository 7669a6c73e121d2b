// Stand-in for kotlin.collections.MapsKt (R8 name r8.c_2): w = mapCapacity, handed on to the real function.
package r8;

import kotlin.collections.MapsKt;

public final class c_2 {
    public static int w(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
