// Stand-in for Compose's FontFamilyResolverImpl(loader, interceptor): builds the real resolver with the global caches.
package fonts;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyResolverKt;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.PlatformFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.PlatformResolveInterceptor;

import kotlin.coroutines.EmptyCoroutineContext;

public final class FontFamilyResolverImpl implements FontFamilies.Resolver {
    public final FontFamily.Resolver resolver;

    public FontFamilyResolverImpl(androidx.compose.ui.text.font.a_2 loader, Object interceptor) {
        this.resolver = new androidx.compose.ui.text.font.FontFamilyResolverImpl(loader.a, (PlatformResolveInterceptor) interceptor,
                FontFamilyResolverKt.getGlobalTypefaceRequestCache(),
                new FontListFontFamilyTypefaceAdapter(FontFamilyResolverKt.getGlobalAsyncTypefaceCache(), EmptyCoroutineContext.INSTANCE),
                new PlatformFontFamilyTypefaceAdapter());
    }
}
