// Stand-in for androidx.compose.ui.graphics.Color (a value class Java can't call): areEqual = equals, UNSPECIFIED = Unspecified, toArgb for sRGB colours.
package colors;

public final class PackedColor {
    public static final long UNSPECIFIED = 16L;

    public static boolean areEqual(long first, long second) {
        return first == second;
    }

    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }
}
