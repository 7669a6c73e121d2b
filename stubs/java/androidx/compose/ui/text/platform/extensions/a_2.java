// Stand-in for Compose's SpannableExtensions (R8 name a_2): background (b), colour (c), font size (d) and locale (e) spans.
package androidx.compose.ui.text.platform.extensions;

import android.os.LocaleList;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import androidx.compose.ui.unit.Density;

import java.util.Locale;

import y0.q_2;

public final class a_2 {
    public static void b(Spannable text, long color, int start, int end) {
        if (color != q_2.i) text.setSpan(new BackgroundColorSpan(q_2.toArgb(color)), start, end, 33);
    }

    public static void c(Spannable text, long color, int start, int end) {
        if (color != q_2.i) text.setSpan(new ForegroundColorSpan(q_2.toArgb(color)), start, end, 33);
    }

    public static void d(Spannable text, long fontSize, Density density, int start, int end) {
        long type = e2.k_2.b(fontSize);
        float value = Float.intBitsToFloat((int) fontSize);
        if (type == 0x100000000L) {
            int px = Math.round(value * density.getFontScale() * density.getDensity());
            text.setSpan(new AbsoluteSizeSpan(px), start, end, 33);
        } else if (type == 0x200000000L) {
            text.setSpan(new RelativeSizeSpan(value), start, end, 33);
        }
    }

    public static void e(Spannable text, z1.d_2 localeList, int start, int end) {
        if (localeList != null) {
            text.setSpan(new LocaleSpan(new LocaleList(localeList.a.toArray(new Locale[0]))), start, end, 33);
        }
    }
}
