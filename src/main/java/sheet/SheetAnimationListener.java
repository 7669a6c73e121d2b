package sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Forwards each frame of a sheet animation to the shape drawable held by the behavior.
 */
public final class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final BottomSheetBehavior behavior;

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    // The cast needs an animator that yields Float values; any other type throws
    // ClassCastException.
    float fraction = (Float) valueAnimator.getAnimatedValue();
    MaterialShapeDrawable shapeDrawable = com.google.android.material.bottomsheet.SheetShape.of(behavior);
    // With no shape drawable, the frame is dropped.
    if (shapeDrawable != null) {
      shapeDrawable.setInterpolation(fraction);
    }
  }

  public SheetAnimationListener(BottomSheetBehavior bottomSheetBehavior) {
    this.behavior = bottomSheetBehavior;
  }
}
