// Stand-in for R8-renamed androidx.compose.material.Typography (its constructor with a defaults mask): builds the real Typography.
package g0

import androidx.compose.material.Typography
import s1.s_2
import x1.h_2

class d0_2(
    defaultFontFamily: h_2,
    subtitle1: s_2,
    subtitle2: s_2,
    body1: s_2,
    body2: s_2,
    button: s_2,
    mask: Int
) {
    // The mask defaults h1-h6, caption and overline; the six given values fill the other slots.
    val typography = Typography(
        defaultFontFamily = defaultFontFamily.family,
        subtitle1 = subtitle1.style,
        subtitle2 = subtitle2.style,
        body1 = body1.style,
        body2 = body2.style,
        button = button.style
    )
}
