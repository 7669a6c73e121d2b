// Stand-in for androidx.compose.ui.graphics.Color (R8 name y0.q_2): c = equals, i = Unspecified, toArgb for sRGB colours.
package y0;

public final class q_2 {
    public static final long i = 16L;

    public static boolean c(long first, long second) {
        return first == second;
    }

    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }
}
