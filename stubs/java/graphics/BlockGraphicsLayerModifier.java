// Stand-in for Compose's BlockGraphicsLayerModifier as a modifier: the block that sets the layer values.
package graphics;

public final class BlockGraphicsLayerModifier implements ui.UiModifier {
    public final functions.UnaryFunction layerBlock;

    public BlockGraphicsLayerModifier(functions.UnaryFunction layerBlock) {
        this.layerBlock = layerBlock;
    }
}
