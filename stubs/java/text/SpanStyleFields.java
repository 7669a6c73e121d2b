// Stand-in for androidx.compose.ui.text.SpanStyle: the fields toAccessibilitySpannableString reads, Compose value classes held as their packed longs; color() = the foreground's colour.
package text;

import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;

public final class SpanStyleFields {
    public ForegroundStyle foreground = ForegroundStyle.Unspecified.INSTANCE;
    public long fontSize;
    public FontWeight fontWeight;
    public FontStyle fontStyle;
    public TextGeometricTransform textGeometricTransform;
    public JavaLocaleList localeList;
    public long background = colors.PackedColor.UNSPECIFIED;
    public TextDecoration textDecoration;

    public long color() {
        return foreground.color();
    }
}
