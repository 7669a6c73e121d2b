// Stand-in for androidx.compose.ui.text.font.FontStyle (R8 name x1.k_2): a = 0 normal, 1 italic.
package x1;

public final class k_2 {
    public final int a;

    public k_2(int value) {
        this.a = value;
    }
}
