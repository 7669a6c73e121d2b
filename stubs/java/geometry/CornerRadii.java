// Stand-in for Compose's CornerRadius: x in the high 32 bits of the packed value, y in the low.
package geometry;

public final class CornerRadii {
    public static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float y(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
