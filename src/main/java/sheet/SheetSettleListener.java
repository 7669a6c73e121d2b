package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import registry.SheetCallbackRegistry;

/**
 * Holds only the behavior and the expanded flag given at construction.
 */
public final class SheetSettleListener implements SheetCallbackRegistry.Listener {
  public final BottomSheetBehavior behavior;
  public final boolean expanded;

  public SheetSettleListener(BottomSheetBehavior bottomSheetBehavior, boolean z) {
    this.behavior = bottomSheetBehavior;
    this.expanded = z;
  }
}
