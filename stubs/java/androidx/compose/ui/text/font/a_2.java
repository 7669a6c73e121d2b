// Stand-in for androidx.compose.ui.text.font.AndroidFontLoader (R8 name a_2): handed to the resolver stand-in, which reads nothing from it.
package androidx.compose.ui.text.font;

import android.content.Context;

public final class a_2 {
    public a_2(Context context) {
    }
}
