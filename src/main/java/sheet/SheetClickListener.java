package sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import action.ViewClickListener;

/**
 * On click, moves the behavior to the state fixed at construction.
 */
public final class SheetClickListener implements ViewClickListener {
  public final BottomSheetBehavior behavior;
  public final int state;

  @Override // action.ViewClickListener
  public final boolean onClick(View view) {
    behavior.setState(state);
    // Always reports the click as handled.
    return true;
  }

  public SheetClickListener(BottomSheetBehavior bottomSheetBehavior, int state) {
    this.behavior = bottomSheetBehavior;
    this.state = state;
  }
}
