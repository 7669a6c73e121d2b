// Stand-in for androidx.compose.ui.text.AnnotatedString (R8 name s1.a_2): B text, C span styles, E annotations; b_2 = Range.
package s1;

import java.util.List;

public final class a_2 {
    public final String B;
    public final List<b_2<n_2>> C;
    public final List E;

    public a_2(String text, List<b_2<n_2>> spanStyles, List annotations) {
        this.B = text;
        this.C = spanStyles;
        this.E = annotations;
    }

    public int length() {
        return B.length();
    }

    public static final class b_2<T> {
        public final T a;
        public final int b;
        public final int c;

        public b_2(T item, int start, int end) {
            this.a = item;
            this.b = start;
            this.c = end;
        }
    }
}
