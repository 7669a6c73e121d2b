// Stand-in for androidx.compose.ui.text.font.AndroidFontLoader (R8 name a_2): a = the real loader.
package androidx.compose.ui.text.font;

import android.content.Context;

public final class a_2 {
    public final AndroidFontLoader a;

    public a_2(Context context) {
        this.a = new AndroidFontLoader(context);
    }
}
