// Stand-in for a play-services-measurement flag (R8 name hb.g2_2): its name and its default supplier.
package hb;

public final class g2_2 {
    public final String name;
    public final f2_2 defaultValue;

    public g2_2(String name, f2_2 defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
