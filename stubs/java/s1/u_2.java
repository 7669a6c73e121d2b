// Stand-in for androidx.compose.ui.text.VerbatimTtsAnnotation (R8 name s1.u_2): a = verbatim.
package s1;

public final class u_2 extends t_2 {
    public final String a;

    public u_2(String verbatim) {
        this.a = verbatim;
    }
}
