// Stand-in for androidx.compose.ui.graphics.TransformOrigin: CENTER = (0.5, 0.5) packed.
package graphics;

public final class PivotPoint {
    public static final long CENTER = 0x3F0000003F000000L;
}
