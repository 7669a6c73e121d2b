// Stand-in for Compose's AndroidFontUtils (it takes a FontStyle value class Java can't pass): androidTypefaceStyle = the Android typeface style of a weight and font style.
package fonts;

import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontWeight;

public final class TypefaceStyles {
    public static int androidTypefaceStyle(FontWeight fontWeight, int fontStyle) {
        boolean bold = fontWeight.getWeight() >= 600;
        boolean italic = fontStyle == 1;
        if (bold && italic) return Typeface.BOLD_ITALIC;
        if (bold) return Typeface.BOLD;
        return italic ? Typeface.ITALIC : Typeface.NORMAL;
    }
}
