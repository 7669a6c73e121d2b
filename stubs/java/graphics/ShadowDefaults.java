// Stand-in for androidx.compose.ui.graphics.GraphicsLayerScopeKt: COLOR = its DefaultShadowColor.
package graphics;

import androidx.compose.ui.graphics.GraphicsLayerScopeKt;

public final class ShadowDefaults {
    public static final long COLOR = GraphicsLayerScopeKt.getDefaultShadowColor();
}
