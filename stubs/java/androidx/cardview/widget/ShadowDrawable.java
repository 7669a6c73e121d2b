// Stand-in for cardview's RoundRectDrawable (package-private there, so opened here): the card background, with its shadow padding and radius as fields.
package androidx.cardview.widget;

import android.content.res.ColorStateList;
import android.graphics.Rect;

public class ShadowDrawable extends RoundRectDrawable {
    public float shadowSize;
    public boolean compatPadding;
    public boolean cornerOverlap;
    public float cornerRadius;

    public ShadowDrawable(ColorStateList background, float cornerRadius) {
        super(background, cornerRadius);
        this.cornerRadius = cornerRadius;
    }

    // Insets the bounds for the shadow padding that the fields give.
    public void rebuild(Rect bounds) {
        // Ignores bounds; setPadding uses the drawable's own bounds.
        setPadding(shadowSize, compatPadding, cornerOverlap);
    }

    @Override
    void setRadius(float radius) {
        super.setRadius(radius);
        cornerRadius = radius;
    }
}
