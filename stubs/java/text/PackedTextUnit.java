// Stand-in for androidx.compose.ui.unit.TextUnit's raw type (a value-class member Java can't call): rawType = the unit type bits of a packed TextUnit (0 unspecified, 1 << 32 sp, 2 << 32 em).
package text;

public final class PackedTextUnit {
    public static long rawType(long packed) {
        return packed & 0xFF00000000L;
    }
}
