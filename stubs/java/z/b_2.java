// Stand-in for androidx.compose.foundation.layout.BoxScope (R8 name z.b_2): e = align.
package z;

public interface b_2 {
    t0.d_2 e(t0.d_2 modifier, androidx.compose.ui.Alignment alignment);
}
