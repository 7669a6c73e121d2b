// Stand-in for androidx.compose.ui.geometry.Size (R8 name x0.f_2): width (d) and height (b) of a packed size.
package x0;

public final class f_2 {
    public static final long UNSPECIFIED = 0x7FC000007FC00000L;

    public static float d(long packed) {
        if (packed == UNSPECIFIED) throw new IllegalStateException("Size is unspecified");
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float b(long packed) {
        if (packed == UNSPECIFIED) throw new IllegalStateException("Size is unspecified");
        return Float.intBitsToFloat((int) packed);
    }
}
