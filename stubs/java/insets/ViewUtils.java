// Stands for Material's ViewUtils; OnApplyWindowInsetsListener for its window-insets listener, whose method the tree does not call.
package insets;

public final class ViewUtils {
    public interface OnApplyWindowInsetsListener {
    }
}
