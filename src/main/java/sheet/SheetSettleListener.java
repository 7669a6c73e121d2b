/*
 * Pairs a bottom sheet behavior with an expanded flag as a window-insets listener; both are fixed
 * at construction.
 */
package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import insets.ViewUtils;

public final class SheetSettleListener implements ViewUtils.OnApplyWindowInsetsListener {
  public final BottomSheetBehavior behavior;
  public final boolean expanded;

  public SheetSettleListener(BottomSheetBehavior bottomSheetBehavior, boolean expanded) {
    this.behavior = bottomSheetBehavior;
    this.expanded = expanded;
  }
}
