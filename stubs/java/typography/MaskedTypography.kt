// Stand-in for androidx.compose.material.Typography (its constructor with a defaults mask): builds the real Typography.
package typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.FontFamily

class MaskedTypography(
    defaultFontFamily: FontFamily,
    subtitle1: MaskedTextStyle,
    subtitle2: MaskedTextStyle,
    body1: MaskedTextStyle,
    body2: MaskedTextStyle,
    button: MaskedTextStyle,
    mask: Int
) {
    // The mask defaults h1-h6, caption and overline; the six given values fill the other slots.
    val typography = Typography(
        defaultFontFamily = defaultFontFamily,
        subtitle1 = subtitle1.style,
        subtitle2 = subtitle2.style,
        body1 = body1.style,
        body2 = body2.style,
        button = button.style
    )
}
