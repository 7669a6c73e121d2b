// Stand-in for Compose's SpannableExtensions (its setters take value classes Java can't pass): background, colour, font size and locale spans.
package text;

import android.os.LocaleList;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import androidx.compose.ui.unit.Density;

import java.util.Locale;

import colors.PackedColor;

public final class SpannableExtensions {
    public static void setBackground(Spannable text, long color, int start, int end) {
        if (color != PackedColor.UNSPECIFIED) text.setSpan(new BackgroundColorSpan(PackedColor.toArgb(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setColor(Spannable text, long color, int start, int end) {
        if (color != PackedColor.UNSPECIFIED) text.setSpan(new ForegroundColorSpan(PackedColor.toArgb(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setFontSize(Spannable text, long fontSize, Density density, int start, int end) {
        long type = PackedTextUnit.rawType(fontSize);
        float value = Float.intBitsToFloat((int) fontSize);
        if (type == 0x100000000L) {
            int px = Math.round(value * density.getFontScale() * density.getDensity());
            text.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (type == 0x200000000L) {
            text.setSpan(new RelativeSizeSpan(value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * This stub always builds the LocaleSpan from a LocaleList, which needs API 24; below that,
     * Compose's setLocaleList falls back to a single-locale LocaleSpan.
     */
    public static void setLocaleList(Spannable text, JavaLocaleList localeList, int start, int end) {
        if (localeList != null) {
            text.setSpan(new LocaleSpan(new LocaleList(localeList.locales.toArray(new Locale[0]))), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
