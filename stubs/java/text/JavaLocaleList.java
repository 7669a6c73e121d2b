// Stand-in for androidx.compose.ui.text.intl.LocaleList, holding the platform locales.
package text;

import java.util.List;
import java.util.Locale;

public final class JavaLocaleList {
    public final List<Locale> locales;

    public JavaLocaleList(List<Locale> locales) {
        this.locales = locales;
    }
}
