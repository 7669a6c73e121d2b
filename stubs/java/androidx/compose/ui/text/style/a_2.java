// Stand-in for androidx.compose.ui.text.style.TextForegroundStyle (R8 name a_2): a = color; a_3.a = Unspecified.
package androidx.compose.ui.text.style;

public interface a_2 {
    long a();

    final class a_3 {
        public static final a_2 a = () -> y0.q_2.i;
    }
}
