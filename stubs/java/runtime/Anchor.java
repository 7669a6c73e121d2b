// Stand-in for the older androidx.compose.runtime.Anchor class (the served one is an interface without a location): location = the anchored slot position.
package runtime;

public final class Anchor {
    public int location;

    public Anchor(int location) {
        this.location = location;
    }
}
