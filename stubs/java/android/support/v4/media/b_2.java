// Stand-in for an R8-outlined toString() start: a StringBuilder holding s.
package android.support.v4.media;

public final class b_2 {
    private b_2() {}

    public static StringBuilder k(String s) {
        return new StringBuilder().append(s);
    }
}
