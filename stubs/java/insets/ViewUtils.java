// Stands for Material's ViewUtils (R8 name registry.SheetCallbackRegistry); OnApplyWindowInsetsListener for its window-insets listener, whose method the tree does not call.
package insets;

public final class ViewUtils {
    public interface OnApplyWindowInsetsListener {
    }
}
