/*
 * Holds one shared set of Material Shapes, built once when the class loads, with rounded corners
 * for small, medium and large components.
 */
package app.style;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.material.Shapes;

public final class ShapeDefaults {
    public static final Shapes shapes;

    static {
        // Three corner sizes in increasing order: 8, 16 and 24 percent.
        shapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape(8), RoundedCornerShapeKt.RoundedCornerShape(16), RoundedCornerShapeKt.RoundedCornerShape(24));
    }
}
