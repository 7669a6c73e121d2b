package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import wg.z_2;

/**
 * One page of live streams with its paging metadata. Only the list has a getter.
 */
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
        if (!z_2.c(this.liveStreams, liveStreamListResponse.liveStreams)) {
            return false;
        }
        if (!z_2.c(this.meta, liveStreamListResponse.meta)) {
            return false;
        }
        return true;
    }

    public final List<LiveStreamResponse> getLiveStreams() {
        return this.liveStreams;
    }

    @Override
    public final int hashCode() {
        // Same shape as the other list responses: list hash * 31 + meta hash. Either field being
        // null throws here.
        return this.meta.hashCode() + (this.liveStreams.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = android.support.v4.media.b_2.k("LiveStreamListResponse(liveStreams=");
        builder.append(this.liveStreams);
        builder.append(", meta=");
        builder.append(this.meta);
        builder.append(')');
        return builder.toString();
    }
}
