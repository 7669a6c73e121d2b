/*
 * Wraps one page of live streams: the JSON key data fills liveStreams, and meta holds the paging
 * values. Only the list has a getter, so meta is read here only by equals, hashCode and toString.
 * Equality and hashing follow the list first and then the meta object.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStreamListResponse {

    @SerializedName("data")
    private List<LiveStreamResponse> liveStreams;

    @SerializedName("meta")
    private PageMetaResponse meta;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveStreamListResponse)) {
            return false;
        }
        LiveStreamListResponse liveStreamListResponse = (LiveStreamListResponse) obj;
        if (!Intrinsics.areEqual(this.liveStreams, liveStreamListResponse.liveStreams)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meta, liveStreamListResponse.meta)) {
            return false;
        }
        return true;
    }

    public final List<LiveStreamResponse> getLiveStreams() {
        return this.liveStreams;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so both must be non-null. For example, an empty list (List
        // hash 1) gives meta.hashCode() + 31.
        return this.meta.hashCode() + (this.liveStreams.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LiveStreamListResponse(liveStreams=");
        builder.append(this.liveStreams);
        builder.append(", meta=");
        builder.append(this.meta);
        builder.append(')');
        return builder.toString();
    }
}
