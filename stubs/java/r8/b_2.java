// Stand-in for R8-renamed Compose TextUnitKt: Int.sp and Double.sp as packed TextUnit values.
package r8;

import androidx.compose.ui.unit.TextUnitKt;

public final class b_2 {
    public static long V(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long U(double value) {
        return TextUnitKt.getSp(value);
    }
}
