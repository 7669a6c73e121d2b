// Stand-in for androidx.compose.runtime.collection.MutableVector (R8 name j0.e_2): B = content, D = size.
package j0;

public final class e_2 {
    public Object[] B = new Object[16];
    public int D;
}
