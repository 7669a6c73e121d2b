// Stand-in for two Compose facades (R8 name y8.e_2): m = Size(width, height), z = the Android typeface style of a weight and font style.
package y8;

import android.graphics.Typeface;

import androidx.compose.ui.geometry.SizeKt;

public final class e_2 {
    public static long m(float width, float height) {
        return SizeKt.Size(width, height);
    }

    public static int z(x1.m_2 fontWeight, int fontStyle) {
        boolean bold = fontWeight.weight.getWeight() >= 600;
        boolean italic = fontStyle == 1;
        if (bold && italic) return Typeface.BOLD_ITALIC;
        if (bold) return Typeface.BOLD;
        return italic ? Typeface.ITALIC : Typeface.NORMAL;
    }
}
