// Stand-in for an R8 outline helper (R8 name android.support.v4.media.b_2): startWith = new StringBuilder(s).
package text;

public final class StringBuilderStarts {
    private StringBuilderStarts() {}

    public static StringBuilder startWith(String s) {
        return new StringBuilder(s);
    }
}
