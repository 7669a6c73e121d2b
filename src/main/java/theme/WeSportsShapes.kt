package theme

import androidx.compose.material.Shapes
import app.style.SpacingDefaults

/** The shapes that app.style.SpacingDefaults holds. */
object WeSportsShapes {
    val shapes: Shapes = SpacingDefaults.spacing.shapes
}
