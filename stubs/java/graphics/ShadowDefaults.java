// Stand-in for androidx.compose.ui.graphics.GraphicsLayerScopeKt: COLOR = DefaultShadowColor (opaque black).
package graphics;

public final class ShadowDefaults {
    public static final long COLOR = 0xFF000000L << 32;
}
