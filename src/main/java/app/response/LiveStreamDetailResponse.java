/*
 * Pairs a live stream with an optional poll result, mapped from the JSON keys streaming and
 * pollResult. The Java name liveStream differs from its key, so only the @SerializedName string
 * decides the mapping; renaming the field is harmless, but changing the string is not. equals
 * compares both parts without failing on null, and hashCode mixes them in the same order.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStreamDetailResponse {

    @SerializedName("streaming")
    private LiveStreamResponse liveStream;

    @SerializedName("pollResult")
    private PollResultResponse pollResult;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveStreamDetailResponse)) {
            return false;
        }
        LiveStreamDetailResponse liveStreamDetailResponse = (LiveStreamDetailResponse) obj;
        if (!Intrinsics.areEqual(this.liveStream, liveStreamDetailResponse.liveStream)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pollResult, liveStreamDetailResponse.pollResult)) {
            return false;
        }
        return true;
    }

    public final LiveStreamResponse getLiveStream() {
        return this.liveStream;
    }

    public final PollResultResponse getPollResult() {
        return this.pollResult;
    }

    @Override
    public final int hashCode() {
        // liveStream is dereferenced, so hashCode needs it non-null. A null pollResult adds 0,
        // which leaves liveStream.hashCode() * 31.
        int liveStreamHash = this.liveStream.hashCode() * 31;
        PollResultResponse pollResult = this.pollResult;
        return liveStreamHash + (pollResult == null ? 0 : pollResult.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LiveStreamDetailResponse(liveStream=");
        builder.append(this.liveStream);
        builder.append(", pollResult=");
        builder.append(this.pollResult);
        builder.append(')');
        return builder.toString();
    }
}
