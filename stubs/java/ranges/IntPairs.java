// Stand-in for Compose's TextRange(start, end) (ui-text's TextRangeKt): the range packed into a long.
package ranges;

import androidx.compose.ui.text.TextRangeKt;

public final class IntPairs {
    public static long pack(int start, int end) {
        return TextRangeKt.TextRange(start, end);
    }
}
