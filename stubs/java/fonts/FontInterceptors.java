// Stand-in for Compose's AndroidFontResolveInterceptor(context), handed on.
package fonts;

import android.content.Context;

import androidx.compose.ui.text.font.AndroidFontResolveInterceptor_androidKt;

public final class FontInterceptors {
    public static Object create(Context context) {
        return AndroidFontResolveInterceptor_androidKt.AndroidFontResolveInterceptor(context);
    }
}
