/*
 * Builds one shared typography object when the class loads. It consists of a font family with a
 * single normal-weight AppFont and five text styles. The styles differ only in size, weight and
 * letter spacing. Each style, and the typography itself, also takes a final numeric argument that
 * is passed exactly as written.
 */
package app.style;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import typography.AppFont;
import typography.MaskedTextStyle;
import typography.MaskedTypography;

public final class TextDefaults {
    public static final MaskedTypography typography;

    static {
        Font[] fonts = new Font[1];
        FontWeight bodyWeight = FontWeight.Companion.getNormal();
        Intrinsics.checkNotNullParameter(bodyWeight, "weight");
        // The only font uses the same normal weight that bodyStyle and smallStyle use.
        fonts[0] = new AppFont(bodyWeight, 0, 0).getFont();
        FontFamily fontFamily = FontFamilyKt.FontFamily(ArraysKt.asList(fonts));
        FontWeight titleWeight = FontWeight.Companion.getSemiBold();
        long titleSize = TextUnitKt.getSp(16);
        MaskedTextStyle titleStyle = new MaskedTextStyle(0L, titleSize, titleWeight, null, null, 0L, null, null, 0L, 262137);
        long wideSpacing = TextUnitKt.getSp(0.1);
        // spacedStyle sets weight and letter spacing but passes 0 as its size, unlike the other
        // four styles.
        MaskedTextStyle spacedStyle = new MaskedTextStyle(0L, 0L, titleWeight, null, null, wideSpacing, null, null, 0L, 262011);
        long bodySize = TextUnitKt.getSp(16);
        MaskedTextStyle bodyStyle = new MaskedTextStyle(0L, bodySize, bodyWeight, null, null, 0L, null, null, 0L, 262137);
        long smallSize = TextUnitKt.getSp(14);
        long smallSpacing = TextUnitKt.getSp(0.25);
        // smallStyle is the only style that sets both a size and a letter spacing.
        MaskedTextStyle smallStyle = new MaskedTextStyle(0L, smallSize, bodyWeight, null, null, smallSpacing, null, null, 0L, 262009);
        long captionSize = TextUnitKt.getSp(14);
        FontWeight captionWeight = FontWeight.Companion.getBold();
        MaskedTextStyle captionStyle = new MaskedTextStyle(0L, captionSize, captionWeight, null, null, 0L, null, null, 0L, 262137);
        // The styles are passed in the order they were built, right after the font family.
        typography = new MaskedTypography(fontFamily, titleStyle, spacedStyle, bodyStyle, smallStyle, captionStyle, 12414);
    }
}
