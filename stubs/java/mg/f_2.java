// Stand-in for R8-renamed Compose ColorKt: Color(argb) as a packed colour value.
package mg;

import androidx.compose.ui.graphics.ColorKt;

public final class f_2 {
    private f_2() {}

    public static long e(long argb) {
        return ColorKt.Color(argb);
    }
}
