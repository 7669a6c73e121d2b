// Stand-in for androidx.compose.ui.text.style.TextDecoration (R8 name d2.e_2): a = mask (1 underline, 2 line-through).
package d2;

public final class e_2 {
    public final int a;

    public e_2(int mask) {
        this.a = mask;
    }
}
