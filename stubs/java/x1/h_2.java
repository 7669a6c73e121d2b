// Stand-in for R8-renamed androidx.compose.ui.text.font.FontListFontFamily: builds the real FontFamily.
package x1;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    public final FontFamily family;

    public h_2(List<? extends e_2> fonts) {
        List<Font> list = new ArrayList<>();
        for (e_2 font : fonts) {
            list.add(font.getFont());
        }
        family = FontFamilyKt.FontFamily(list);
    }
}
