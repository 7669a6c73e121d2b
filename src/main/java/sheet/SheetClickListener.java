/*
 * Accessibility command that moves a bottom sheet to a fixed state chosen at construction.
 */
package sheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetClickListener implements AccessibilityViewCommand {
  public final BottomSheetBehavior behavior;
  public final int state;

  @Override
  public final boolean perform(View view, CommandArguments arguments) {
    behavior.setState(state);
    // Always reports the command as handled.
    return true;
  }

  public SheetClickListener(BottomSheetBehavior bottomSheetBehavior, int state) {
    this.behavior = bottomSheetBehavior;
    this.state = state;
  }
}
