// Stand-in for androidx.compose.ui.text.TextStyle (its constructor with a defaults mask): builds the real TextStyle.
package typography

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * fontStyle and fontSynthesis are ignored, unlike TextStyle, which applies them.
 */
class MaskedTextStyle(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontStyle: Any?,
    fontSynthesis: Any?,
    letterSpacing: Long,
    unusedA: Any?,
    unusedB: Any?,
    unusedC: Long,
    mask: Int
) {
    // A set mask bit keeps that parameter's default: 1 color, 2 fontSize, 4 fontWeight, 128 letterSpacing.
    val style = TextStyle(
        color = if (mask and 1 != 0) Color.Unspecified else Color(color.toULong()),
        fontSize = if (mask and 2 != 0) TextUnit.Unspecified else textUnit(fontSize),
        fontWeight = if (mask and 4 != 0) null else fontWeight,
        letterSpacing = if (mask and 128 != 0) TextUnit.Unspecified else textUnit(letterSpacing)
    )

    // A packed TextUnit: unit type in the high 32 bits (1 = sp, 2 = em), float value in the low 32.
    private fun textUnit(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed ushr 32) {
            1L -> value.sp
            2L -> value.em
            else -> TextUnit.Unspecified
        }
    }
}
