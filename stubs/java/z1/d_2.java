// Stand-in for androidx.compose.ui.text.intl.LocaleList (R8 name z1.d_2).
package z1;

import java.util.List;
import java.util.Locale;

public final class d_2 {
    public final List<Locale> a;

    public d_2(List<Locale> locales) {
        this.a = locales;
    }
}
