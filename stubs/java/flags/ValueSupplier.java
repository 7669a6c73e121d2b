// Stand-in for play-services-measurement's flag default supplier.
package flags;

public interface ValueSupplier {
    Object get();
}
