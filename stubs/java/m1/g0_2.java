// Stand-in for androidx.compose.ui.layout.ScaleFactor (R8 name m1.g0_2): a = the packed Unspecified value.
package m1;

public final class g0_2 {
    public static final long a = 0x7FC000007FC00000L;
}
