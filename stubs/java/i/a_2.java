// Stand-in for androidx.appcompat.content.res.AppCompatResources (R8 name i.a_2): b = getDrawable, handed on.
package i;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class a_2 {
    public static Drawable b(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
