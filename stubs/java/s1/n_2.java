// Stand-in for androidx.compose.ui.text.SpanStyle (R8 name s1.n_2): the fields toAccessibilitySpannableString reads; b() = color.
package s1;

import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;

public final class n_2 {
    public androidx.compose.ui.text.style.a_2 a = androidx.compose.ui.text.style.a_2.a_3.a;
    public long b;
    public FontWeight c;
    public FontStyle d;
    public TextGeometricTransform j;
    public z1.d_2 k;
    public long l = y0.q_2.i;
    public TextDecoration m;

    public long b() {
        return a.a();
    }
}
