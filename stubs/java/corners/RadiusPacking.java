// Stand-in for Compose's CornerRadius(x, y) (ui-geometry's CornerRadiusKt): the radius packed into a long.
package corners;

import androidx.compose.ui.geometry.CornerRadiusKt;

public final class RadiusPacking {
    public static long pack(float x, float y) {
        return CornerRadiusKt.CornerRadius(x, y);
    }
}
