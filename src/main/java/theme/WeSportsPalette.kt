package theme

import androidx.compose.ui.graphics.Color
import app.style.ColorDefaults

/**
 * The palette roles read the colours that app.style.ColorDefaults holds: primary is the orange,
 * background the red that Theme.kt uses as error colour, and the variants the white and black
 * that go on top of primary and background.
 */
object WeSportsPalette {
    /**
     * Color(ULong) takes the packed value as is, so ColorDefaults must hold packed colours, not
     * ARGB ints.
     */
    val primary = Color(ColorDefaults.orange.toULong())
    val secondary = Color(ColorDefaults.white.toULong())
    val background = Color(ColorDefaults.red.toULong())
    val primaryVariant = Color(ColorDefaults.ivory.toULong())
    val secondaryVariant = Color(ColorDefaults.black.toULong())
}
