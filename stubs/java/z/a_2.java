// Stand-in for androidx.compose.foundation.layout.BoxChildData (R8 name z.a_2): a child's alignment in its Box.
package z;

public final class a_2 implements t0.d_2 {
    public final t0.a_2 alignment;
    public final boolean matchParentSize;

    public a_2(t0.a_2 alignment, boolean matchParentSize) {
        this.alignment = alignment;
        this.matchParentSize = matchParentSize;
    }
}
