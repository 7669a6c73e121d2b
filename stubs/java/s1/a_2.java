// Stand-in for androidx.compose.ui.text.AnnotatedString (R8 name s1.a_2): B text, C span styles, E annotations.
package s1;

import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

public final class a_2 {
    public final String B;
    public final List<AnnotatedString.Range<n_2>> C;
    public final List E;

    public a_2(String text, List<AnnotatedString.Range<n_2>> spanStyles, List annotations) {
        this.B = text;
        this.C = spanStyles;
        this.E = annotations;
    }

    public int length() {
        return B.length();
    }
}
