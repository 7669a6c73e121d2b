// Stand-in for Compose's BlockGraphicsLayerModifier as a modifier: the one graphicsLayerBlock chains on; nothing here runs its block.
package graphics;

public final class BlockGraphicsLayerModifier implements ui.UiModifier {
    public BlockGraphicsLayerModifier(kotlin.jvm.functions.Function1 layerBlock) {
    }
}
