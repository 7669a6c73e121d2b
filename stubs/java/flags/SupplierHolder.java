// Stand-in for a play-services-measurement flag: its name and its default supplier.
package flags;

public final class SupplierHolder {
    public final String name;
    public final ValueSupplier defaultValue;

    public SupplierHolder(String name, ValueSupplier defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
