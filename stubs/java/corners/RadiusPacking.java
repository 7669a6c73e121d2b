// Stand-in for Compose's CornerRadius(x, y): x in the high 32 bits, y in the low.
package corners;

public final class RadiusPacking {
    public static long pack(float x, float y) {
        return ((long) Float.floatToIntBits(x) << 32) | (Float.floatToIntBits(y) & 0xFFFFFFFFL);
    }
}
