/*
 * Describes one live stream as Gson reads it from JSON: ids and texts, nullable counters, the
 * streamer, timestamps kept as strings, a pinned CommentResponse, a web-only flag and an optional
 * PollResponse. equals walks all seventeen fields in declaration order, and hashCode mixes the
 * same seventeen in the same order, so equal streams hash alike. The nested StreamerResponse,
 * CommentResponse and PollResponse take part through their own equals and hashCode. As a result,
 * any difference inside a pinned comment or poll makes two streams unequal.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashSteps;

public final class LiveStreamResponse {

    @SerializedName("id")
    private int id;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("room")
    private String room;

    /**
     * displayViews, commentCount and views are nullable Integers, so an absent count stays null
     * rather than becoming 0. Callers must check for null before unboxing.
     */
    @SerializedName("displayViews")
    private Integer displayViews;

    @SerializedName("commentCount")
    private Integer commentCount;

    @SerializedName("streamKey")
    private String streamKey;

    @SerializedName("streamer")
    private StreamerResponse streamer;

    @SerializedName("createdDate")
    private String createdDate;

    @SerializedName("views")
    private Integer views;

    @SerializedName("liveStartedAt")
    private String liveStartedAt;

    @SerializedName("status")
    private String status;

    @SerializedName("pinComment")
    private CommentResponse pinComment;

    @SerializedName("streamSource")
    private String streamSource;

    /**
     * As a primitive, a missing isWebOnly key leaves this false.
     */
    @SerializedName("isWebOnly")
    private boolean isWebOnly;

    @SerializedName("poll")
    private PollResponse poll;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveStreamResponse)) {
            return false;
        }
        LiveStreamResponse liveStreamResponse = (LiveStreamResponse) obj;
        // Only id and isWebOnly are primitives compared with ==. Every other field goes through
        // Intrinsics.areEqual, so a null value matches only another null.
        if (this.id != liveStreamResponse.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnail, liveStreamResponse.thumbnail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, liveStreamResponse.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, liveStreamResponse.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.room, liveStreamResponse.room)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayViews, liveStreamResponse.displayViews)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commentCount, liveStreamResponse.commentCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamKey, liveStreamResponse.streamKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamer, liveStreamResponse.streamer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdDate, liveStreamResponse.createdDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.views, liveStreamResponse.views)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.liveStartedAt, liveStreamResponse.liveStartedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, liveStreamResponse.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pinComment, liveStreamResponse.pinComment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamSource, liveStreamResponse.streamSource)) {
            return false;
        }
        if (this.isWebOnly != liveStreamResponse.isWebOnly) {
            return false;
        }
        if (!Intrinsics.areEqual(this.poll, liveStreamResponse.poll)) {
            return false;
        }
        return true;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getDisplayViews() {
        return this.displayViews;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLiveStartedAt() {
        return this.liveStartedAt;
    }

    public final CommentResponse getPinComment() {
        return this.pinComment;
    }

    public final PollResponse getPoll() {
        return this.poll;
    }

    public final String getRoom() {
        return this.room;
    }

    public final String getStreamSource() {
        return this.streamSource;
    }

    public final StreamerResponse getStreamer() {
        return this.streamer;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        int idHash = this.id * 31;
        String thumbnail = this.thumbnail;
        int pollHash = 0;
        // The chain starts from id * 31, folds in thumbnail inline, then nests title and
        // description through HashSteps.addThenMultiply. For id 2 and a null thumbnail, the value
        // handed to the title step is (62 + 0) * 31 = 1922.
        int descriptionHash = HashSteps.addThenMultiply(this.description, HashSteps.addThenMultiply(this.title, (idHash + (thumbnail == null ? 0 : thumbnail.hashCode())) * 31, 31), 31);
        String room = this.room;
        int roomHash = (descriptionHash + (room == null ? 0 : room.hashCode())) * 31;
        Integer displayViews = this.displayViews;
        int displayViewsHash = (roomHash + (displayViews == null ? 0 : displayViews.hashCode())) * 31;
        Integer commentCount = this.commentCount;
        int commentCountHash = (displayViewsHash + (commentCount == null ? 0 : commentCount.hashCode())) * 31;
        String streamKey = this.streamKey;
        // streamer is the one field here hashed without a null check, so hashCode requires a
        // streamer. streamKey is folded in just before it as (commentCountHash + streamKey hash) *
        // 31.
        int streamerHash = (this.streamer.hashCode() + ((commentCountHash + (streamKey == null ? 0 : streamKey.hashCode())) * 31)) * 31;
        String createdDate = this.createdDate;
        int createdDateHash = (streamerHash + (createdDate == null ? 0 : createdDate.hashCode())) * 31;
        Integer views = this.views;
        int viewsHash = (createdDateHash + (views == null ? 0 : views.hashCode())) * 31;
        String liveStartedAt = this.liveStartedAt;
        int liveStartedAtHash = (viewsHash + (liveStartedAt == null ? 0 : liveStartedAt.hashCode())) * 31;
        String status = this.status;
        int statusHash = (liveStartedAtHash + (status == null ? 0 : status.hashCode())) * 31;
        CommentResponse pinComment = this.pinComment;
        // pinComment is mixed inline, with null as 0, and the result seeds the
        // HashSteps.addThenMultiply step for streamSource.
        int streamSourceHash = HashSteps.addThenMultiply(this.streamSource, (statusHash + (pinComment == null ? 0 : pinComment.hashCode())) * 31, 31);
        // isWebOnly adds 1 when true and 0 when false before the multiply; for example,
        // streamSourceHash 10 with true gives (10 + 1) * 31 = 341.
        int webOnlyHash = (streamSourceHash + (this.isWebOnly ? 1 : 0)) * 31;
        PollResponse poll = this.poll;
        // poll is added last with no multiply after it, and a null poll adds 0.
        if (poll != null) {
            pollHash = poll.hashCode();
        }
        return webOnlyHash + pollHash;
    }

    public final boolean isWebOnly() {
        return this.isWebOnly;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order; nested objects appear through their own
        // toString.
        StringBuilder builder = new StringBuilder("LiveStreamResponse(id=");
        builder.append(this.id);
        builder.append(", thumbnail=");
        builder.append(this.thumbnail);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", room=");
        builder.append(this.room);
        builder.append(", displayViews=");
        builder.append(this.displayViews);
        builder.append(", commentCount=");
        builder.append(this.commentCount);
        builder.append(", streamKey=");
        builder.append(this.streamKey);
        builder.append(", streamer=");
        builder.append(this.streamer);
        builder.append(", createdDate=");
        builder.append(this.createdDate);
        builder.append(", views=");
        builder.append(this.views);
        builder.append(", liveStartedAt=");
        builder.append(this.liveStartedAt);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", pinComment=");
        builder.append(this.pinComment);
        builder.append(", streamSource=");
        builder.append(this.streamSource);
        builder.append(", isWebOnly=");
        builder.append(this.isWebOnly);
        builder.append(", poll=");
        builder.append(this.poll);
        builder.append(')');
        return builder.toString();
    }
}
