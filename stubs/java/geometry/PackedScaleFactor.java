// Stand-in for androidx.compose.ui.layout.ScaleFactor (a value class Java can't call): UNSPECIFIED = the packed Unspecified value.
package geometry;

public final class PackedScaleFactor {
    public static final long UNSPECIFIED = 0x7FC000007FC00000L;
}
