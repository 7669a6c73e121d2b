// Stands for Material's ViewUtils (R8 name); Listener for its window-insets listener, whose method the tree does not call.
package registry;

public final class SheetCallbackRegistry {
    public interface Listener {
    }
}
