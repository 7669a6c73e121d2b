// Stand-in for an R8 outline helper (R8 name android.support.v4.media.b_2): k = new StringBuilder(s).
package android.support.v4.media;

public final class b_2 {
    public static StringBuilder k(String s) {
        return new StringBuilder(s);
    }
}
