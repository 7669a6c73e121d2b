// Stand-in for an R8-outlined toString() end: appends s and c, then builds the string.
package text;

public final class StringBuilderEnds {
    private StringBuilderEnds() {}

    public static String appendStringAndClose(StringBuilder sb, String s, char c) {
        return sb.append(s).append(c).toString();
    }
}
