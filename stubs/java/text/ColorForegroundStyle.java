// Stand-in for androidx.compose.ui.text.style.ColorStyle (not public): a foreground of one colour.
package text;

public final class ColorForegroundStyle implements ForegroundStyle {
    private final long color;

    public ColorForegroundStyle(long color) {
        this.color = color;
    }

    @Override
    public long color() {
        return color;
    }
}
