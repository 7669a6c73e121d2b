// Stand-in for ResourceFont, whose resource id R8 folded in: the app's font at a weight, style and loading strategy.
package typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.wesport.kh.R

class AppFont(weight: FontWeight, style: Int, loadingStrategy: Int) {
    private val resourceFont = Font(
        R.font.app_font,
        weight,
        FontStyle(style),
        listOf(FontLoadingStrategy.Blocking, FontLoadingStrategy.OptionalLocal, FontLoadingStrategy.Async)
            .first { it.value == loadingStrategy }
    )

    fun getFont(): Font = resourceFont
}
