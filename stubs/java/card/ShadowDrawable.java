// Stand-in for cardview's RoundRectDrawable (package-private): a rounded rectangle inset for its shadow padding.
package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {
    public float shadowSize;
    public boolean compatPadding;
    public boolean cornerOverlap;
    public float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boundsF = new RectF();

    public ShadowDrawable(int color, float cornerRadius) {
        paint.setColor(color);
        this.cornerRadius = cornerRadius;
    }

    public void rebuild(Rect bounds) {
        Rect inset = new Rect(bounds == null ? getBounds() : bounds);
        if (compatPadding) {
            inset.inset((int) Math.ceil(ShadowPadding.horizontal(shadowSize, cornerRadius, cornerOverlap)),
                    (int) Math.ceil(ShadowPadding.vertical(shadowSize, cornerRadius, cornerOverlap)));
        }
        boundsF.set(inset);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        rebuild(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
