// Reaches BottomSheetBehavior's package-private shape drawable, the field sheet.SheetAnimationListener read by its R8 name (h).
package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class SheetShape {
    public static MaterialShapeDrawable of(BottomSheetBehavior<?> behavior) {
        return behavior.getMaterialShapeDrawable();
    }
}
