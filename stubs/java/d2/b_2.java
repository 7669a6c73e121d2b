// Stand-in for androidx.compose.ui.text.style.ColorStyle (R8 name d2.b_2): a foreground of one colour.
package d2;

public final class b_2 implements androidx.compose.ui.text.style.a_2 {
    private final long color;

    public b_2(long color) {
        this.color = color;
    }

    @Override
    public long a() {
        return color;
    }
}
