// Stand-in for kotlin.text.StringsKt (R8 name kotlin.text.b_2): t0 = contains(other, ignoreCase = false).
package kotlin.text;

public final class b_2 {
    public static boolean t0(String text, String other) {
        return StringsKt.contains(text, other, false);
    }
}
