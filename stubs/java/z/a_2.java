// Stand-in for androidx.compose.foundation.layout.BoxChildData (R8 name z.a_2): the modifier CrashlyticsHelper.e() chains on; nothing reads its alignment.
package z;

public final class a_2 implements t0.d_2 {
    public a_2(androidx.compose.ui.Alignment alignment, boolean matchParentSize) {
    }
}
