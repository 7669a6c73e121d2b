// Stand-in for androidx.compose.ui.text.SpanStyle (R8 name s1.n_2): the fields toAccessibilitySpannableString reads; b() = color.
package s1;

public final class n_2 {
    public androidx.compose.ui.text.style.a_2 a = androidx.compose.ui.text.style.a_2.a_3.a;
    public long b;
    public x1.m_2 c;
    public x1.k_2 d;
    public d2.g j;
    public z1.d_2 k;
    public long l = y0.q_2.i;
    public d2.e_2 m;

    public long b() {
        return a.a();
    }
}
