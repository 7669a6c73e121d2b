// Stand-in for androidx.compose.ui.text.style.TextForegroundStyle (its colour getter is a value-class member Java can't call): color() = the packed colour; Unspecified.INSTANCE = TextForegroundStyle.Unspecified.
package text;

public interface ForegroundStyle {
    long color();

    final class Unspecified {
        public static final ForegroundStyle INSTANCE = () -> colors.PackedColor.UNSPECIFIED;
    }
}
