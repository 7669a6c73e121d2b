// Stand-in for androidx.compose.ui.unit.TextUnit (R8 name e2.k_2): b = the raw unit type (0 unspecified, 1 << 32 sp, 2 << 32 em).
package e2;

public final class k_2 {
    public static long b(long packed) {
        return packed & 0xFF00000000L;
    }
}
