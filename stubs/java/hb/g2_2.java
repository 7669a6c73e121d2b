// Stand-in for a play-services-measurement flag (R8 name hb.g2_2): holds its default supplier.
package hb;

public final class g2_2 {
    public final f2_2 defaultValue;

    public g2_2(f2_2 defaultValue) {
        this.defaultValue = defaultValue;
    }
}
