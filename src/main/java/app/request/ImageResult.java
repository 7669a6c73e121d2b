package app.request;

import android.graphics.drawable.Drawable;

/**
 * The result of executing an [ImageRequest]: the drawable it produced and the request itself.
 */
public abstract class ImageResult {
    public abstract Drawable getDrawable();

    /**
     * The request that produced this result, matched to other requests by equality.
     */
    public abstract ImageRequest getRequest();
}
