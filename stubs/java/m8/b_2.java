// Stand-in for com.google.common.base.Strings (R8 name m8.b_2): z = lenientFormat, handed on to Guava.
package m8;

import com.google.common.base.Strings;

public final class b_2 {
    public static String z(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }
}
