/*
 * Value holder for a finished image load: the drawable, the request that produced it, the data
 * source, optional memory and string cache keys, and two flags. Equality and hashing cover all
 * seven fields.
 */
package app.request;

import android.graphics.drawable.Drawable;

import coil.decode.DataSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * A successful result of executing an [ImageRequest].
 */
public final class SuccessResult extends ImageResult {
    public final Drawable drawable;
    public final ImageRequest request;
    public final DataSource dataSource;
    public final coil.memory.MemoryCache.Key memoryCacheKey;
    public final String cacheKey;
    public final boolean isSampled;
    public final boolean isPlaceholderCached;

    public SuccessResult(Drawable drawable, ImageRequest request, DataSource dataSource, coil.memory.MemoryCache.Key memoryCacheKey, String cacheKey, boolean isSampled, boolean isPlaceholderCached) {
        this.drawable = drawable;
        this.request = request;
        this.dataSource = dataSource;
        this.memoryCacheKey = memoryCacheKey;
        this.cacheKey = cacheKey;
        this.isSampled = isSampled;
        this.isPlaceholderCached = isPlaceholderCached;
    }


    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final ImageRequest getRequest() {
        return this.request;
    }

    @Override
    public final int hashCode() {
        // hashCode calls hashCode directly on drawable, request and dataSource, so these must be
        // non-null. The two keys are null-checked, and a null key counts as 0.
        int hashCode = (((((this.drawable.hashCode() * 31) + this.request.hashCode()) * 31) + this.dataSource.hashCode()) * 31);
        coil.memory.MemoryCache.Key key = this.memoryCacheKey;
        int cacheKeyHash = 0;
        int withKeyHash = (hashCode + (key == null ? 0 : key.hashCode())) * 31;
        String cacheKey = this.cacheKey;
        if (cacheKey != null) {
            cacheKeyHash = cacheKey.hashCode();
        }
        // Booleans hash as 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses. isPlaceholderCached reaches the same mapping through a negated test. For example,
        // with both flags false the last two steps each add 1237.
        return ((((withKeyHash + cacheKeyHash) * 31) + (this.isSampled ? 1231 : 1237)) * 31) + (!this.isPlaceholderCached ? 1237 : 1231);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessResult)) {
            return false;
        }
        SuccessResult result = (SuccessResult) other;
        // dataSource is compared by identity, which is correct for enum constants. The other
        // object fields use areEqual, which accepts null on either side.
        if (Intrinsics.areEqual(this.drawable, result.drawable) && Intrinsics.areEqual(this.request, result.request) && this.dataSource == result.dataSource && Intrinsics.areEqual(this.memoryCacheKey, result.memoryCacheKey) && Intrinsics.areEqual(this.cacheKey, result.cacheKey) && this.isSampled == result.isSampled && this.isPlaceholderCached == result.isPlaceholderCached) {
            return true;
        }
        return false;
    }
}
