package theme

import androidx.compose.material.Shapes
import app.style.ShapeDefaults

/** The shapes that app.style.ShapeDefaults holds. */
object WeSportsShapes {
    /**
     * Read once, when WeSportsShapes is first accessed, from ShapeDefaults.shapes.
     */
    val shapes: Shapes = ShapeDefaults.shapes
}
