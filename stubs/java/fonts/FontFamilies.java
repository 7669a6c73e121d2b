// Stand-in for androidx.compose.ui.text.font.FontFamily: Resolver = FontFamily.Resolver.
package fonts;

public final class FontFamilies {
    public interface Resolver {
    }
}
