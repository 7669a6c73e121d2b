// Stand-in for an R8-outlined hash step of the JSON classes: (acc + s.hashCode()) * mul.
package hashing;

public final class HashSteps {
    private HashSteps() {}

    public static int addThenMultiply(String s, int acc, int mul) {
        return (acc + s.hashCode()) * mul;
    }
}
