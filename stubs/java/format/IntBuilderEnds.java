// Stand-in for an R8-outlined toString() end: appends i and c, then builds the string.
package format;

public final class IntBuilderEnds {
    private IntBuilderEnds() {}

    public static String appendIntAndClose(StringBuilder sb, int i, char c) {
        return sb.append(i).append(c).toString();
    }
}
