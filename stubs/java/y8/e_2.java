// Stand-in for Compose's AndroidFontUtils (R8 name y8.e_2): z = the Android typeface style of a weight and font style.
package y8;

import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontWeight;

public final class e_2 {
    public static int z(FontWeight fontWeight, int fontStyle) {
        boolean bold = fontWeight.getWeight() >= 600;
        boolean italic = fontStyle == 1;
        if (bold && italic) return Typeface.BOLD_ITALIC;
        if (bold) return Typeface.BOLD;
        return italic ? Typeface.ITALIC : Typeface.NORMAL;
    }
}
