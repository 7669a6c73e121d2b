package theme

import androidx.compose.material.Typography
import app.style.TextDefaults

/** The typography that app.style.TextDefaults holds. */
object WeSportsTypography {
    /**
     * Reads the Typography inside TextDefaults.typography when this object first loads.
     */
    val typography: Typography = TextDefaults.typography.typography
}
