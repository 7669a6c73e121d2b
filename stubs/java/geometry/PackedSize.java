// Stand-in for androidx.compose.ui.geometry.Size (a value class Java can't call): width and height of a packed size.
package geometry;

public final class PackedSize {
    public static final long UNSPECIFIED = 0x7FC000007FC00000L;

    public static float width(long packed) {
        if (packed == UNSPECIFIED) throw new IllegalStateException("Size is unspecified");
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float height(long packed) {
        if (packed == UNSPECIFIED) throw new IllegalStateException("Size is unspecified");
        return Float.intBitsToFloat((int) packed);
    }
}
