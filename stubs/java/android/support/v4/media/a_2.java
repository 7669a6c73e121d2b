// Stand-in for an R8-outlined hash step of the JSON classes: (acc + s.hashCode()) * mul.
package android.support.v4.media;

public final class a_2 {
    private a_2() {}

    public static int d(String s, int acc, int mul) {
        return (acc + s.hashCode()) * mul;
    }
}
