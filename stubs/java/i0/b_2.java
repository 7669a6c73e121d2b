// Stand-in for androidx.compose.runtime.Anchor (R8 name i0.b_2): a = location.
package i0;

public final class b_2 {
    public int a;

    public b_2(int location) {
        this.a = location;
    }
}
