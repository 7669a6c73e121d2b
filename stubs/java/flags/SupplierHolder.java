// Stand-in for a play-services-measurement flag: holds its default supplier.
package flags;

public final class SupplierHolder {
    public final ValueSupplier defaultValue;

    public SupplierHolder(ValueSupplier defaultValue) {
        this.defaultValue = defaultValue;
    }
}
