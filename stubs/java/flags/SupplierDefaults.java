// Stand-in for play-services-measurement's flag registry: the flag whose default ComposeColorUtils.get() supplies.
package flags;

public final class SupplierDefaults {
    public static final SupplierHolder HOLDER = new SupplierHolder();
}
