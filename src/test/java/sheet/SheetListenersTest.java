/*
 * Robolectric tests of two sheet listeners on Material's BottomSheetBehavior. One feeds an
 * animator frame to the animation listener and checks that the sheet's shape drawable takes the
 * frame's value as its interpolation. The other runs the click listener's perform and checks the
 * behavior's state afterwards. Each test also covers input the listener cannot use.
 */
package sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.SheetShape;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SheetListenersTest {

    @Test
    public void animationFramesSetTheSheetShapeInterpolation() {
        // A Material Components theme is wrapped around the application context because the
        // dialog's Material views need one to be built.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.google.android.material.R.style.Theme_MaterialComponents_DayNight);
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(new View(context));
        BottomSheetBehavior<?> behavior = dialog.getBehavior();
        MaterialShapeDrawable shape = SheetShape.of(behavior);
        assertNotNull(shape);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(null);
        // A null interpolator means linear interpolation, so the animated value equals the
        // fraction. Here that is 0.25, which the assertion below expects as the shape's
        // interpolation.
        animator.setCurrentFraction(0.25f);
        new SheetAnimationListener(behavior).onAnimationUpdate(animator);
        assertEquals(0.25f, shape.getInterpolation(), 0.001f);

        // A behavior with no shape drops the frame; an animator of other values cannot be read.
        new SheetAnimationListener(new BottomSheetBehavior<>()).onAnimationUpdate(animator);
        // ofInt animates Integer values, and the test expects the listener's read of them to throw
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new SheetAnimationListener(behavior).onAnimationUpdate(ValueAnimator.ofInt(0, 4)));
    }

    @Test
    public void clickMovesTheSheetToItsState() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        View view = new View(ApplicationProvider.getApplicationContext());
        // This behavior is attached to no view, so setState records the state at once and getState
        // reads it straight back.
        assertTrue(new SheetClickListener(behavior, BottomSheetBehavior.STATE_EXPANDED).perform(view, null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
        assertTrue(new SheetClickListener(behavior, BottomSheetBehavior.STATE_COLLAPSED).perform(view, null));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());
        // BottomSheetBehavior.setState rejects STATE_DRAGGING with IllegalArgumentException, and
        // the test expects perform to let that exception through.
        assertThrows(IllegalArgumentException.class, () -> new SheetClickListener(behavior, BottomSheetBehavior.STATE_DRAGGING).perform(view, null));
    }
}
