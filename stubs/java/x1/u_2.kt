// Stand-in for R8-renamed ResourceFont, whose resource id R8 folded in: the app's font at a weight, style and loading strategy.
package x1

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import com.wesport.kh.R

class u_2(weight: m_2, style: Int, loadingStrategy: Int) : e_2 {
    private val resourceFont = Font(
        R.font.app_font,
        weight.weight,
        FontStyle(style),
        listOf(FontLoadingStrategy.Blocking, FontLoadingStrategy.OptionalLocal, FontLoadingStrategy.Async)
            .first { it.value == loadingStrategy }
    )

    override fun getFont(): Font = resourceFont
}
