/*
 * Fixed packed colors built once as Compose Color values when the class loads. white and ivory are
 * built from the same value.
 */
package app.style;

import androidx.compose.ui.graphics.ColorKt;

public final class ColorDefaults {
    public static final long black;
    public static final long ivory;
    public static final long red;
    public static final long orange;
    public static final long white;

    static {
        orange = ColorKt.Color(4293759748L);
        white = ColorKt.Color(4294967295L);
        ivory = ColorKt.Color(4294967295L);
        black = ColorKt.Color(4278190080L);
        red = ColorKt.Color(4294901760L);
    }
}
