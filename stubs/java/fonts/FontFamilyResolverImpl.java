// Stand-in for Compose's FontFamilyResolverImpl(loader, interceptor): the resolver that createFontFamilyResolver hands back; nothing resolves through it.
package fonts;

public final class FontFamilyResolverImpl implements FontFamilies.Resolver {
    public FontFamilyResolverImpl(androidx.compose.ui.text.font.AndroidFontLoader loader, Object interceptor) {
    }
}
