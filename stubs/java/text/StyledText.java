// Stand-in for androidx.compose.ui.text.AnnotatedString whose span styles are SpanStyleFields: the text, its span styles and its annotations.
package text;

import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

public final class StyledText {
    public final String text;
    public final List<AnnotatedString.Range<SpanStyleFields>> spanStyles;
    public final List annotations;

    public StyledText(String text, List<AnnotatedString.Range<SpanStyleFields>> spanStyles, List annotations) {
        this.text = text;
        this.spanStyles = spanStyles;
        this.annotations = annotations;
    }

    public int length() {
        return text.length();
    }
}
