// Stand-in for R8-renamed androidx.compose.ui.text.font.Font: hands out the real Font.
package x1;

import androidx.compose.ui.text.font.Font;

public interface e_2 {
    Font getFont();
}
