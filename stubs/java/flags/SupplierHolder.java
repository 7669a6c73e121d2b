// Stand-in for a play-services-measurement flag: ComposeColorUtils.get() reads only that it is there.
package flags;

public final class SupplierHolder {
}
