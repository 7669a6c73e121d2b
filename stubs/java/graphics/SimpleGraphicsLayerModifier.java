// Stand-in for Compose's SimpleGraphicsLayerModifier (not public): the modifier graphicsLayer chains on; nothing here reads its layer values.
package graphics;

public final class SimpleGraphicsLayerModifier implements ui.UiModifier {
    public SimpleGraphicsLayerModifier(float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation,
            float rotationX, float rotationY, float rotationZ, float cameraDistance, long transformOrigin, androidx.compose.ui.graphics.Shape shape, boolean clip,
            long ambientShadowColor, long spotShadowColor) {
    }
}
