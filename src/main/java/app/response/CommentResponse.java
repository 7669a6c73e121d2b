/*
 * Describes one comment read from JSON: an id, the text, a profile string, an author name and an
 * optional StreamerResponse. equals checks all five fields without failing on null, and hashCode
 * mixes the same five in the same order, with each null adding 0. The public constructor requires
 * a comment text and accepts null profile and name.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashSteps;

public final class CommentResponse {

    @SerializedName("id")
    private final int id;

    @SerializedName("comment")
    private final String comment;

    @SerializedName("profile")
    private final String profile;

    @SerializedName("name")
    private final String name;

    @SerializedName("streamer")
    private final StreamerResponse streamer;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentResponse)) {
            return false;
        }
        CommentResponse commentResponse = (CommentResponse) obj;
        if (this.id != commentResponse.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.comment, commentResponse.comment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profile, commentResponse.profile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, commentResponse.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamer, commentResponse.streamer)) {
            return false;
        }
        return true;
    }

    public final String getComment() {
        return this.comment;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfile() {
        return this.profile;
    }

    public final StreamerResponse getStreamer() {
        return this.streamer;
    }

    @Override
    public final int hashCode() {
        // id * 31 seeds the chain, and comment is folded in through HashSteps.addThenMultiply. The
        // remaining fields are mixed inline as (previous + field hash) * 31, using 0 for null.
        int commentHash = HashSteps.addThenMultiply(this.comment, this.id * 31, 31);
        String profile = this.profile;
        int streamerHash = 0;
        // For example, commentHash 100 with a null profile gives (100 + 0) * 31 = 3100.
        int profileHash = (commentHash + (profile == null ? 0 : profile.hashCode())) * 31;
        String name = this.name;
        int nameHash = (profileHash + (name == null ? 0 : name.hashCode())) * 31;
        StreamerResponse streamer = this.streamer;
        // streamer is added last with no multiply after it, and a null streamer adds 0.
        if (streamer != null) {
            streamerHash = streamer.hashCode();
        }
        return nameHash + streamerHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CommentResponse(id=");
        builder.append(this.id);
        builder.append(", comment=");
        builder.append(this.comment);
        builder.append(", profile=");
        builder.append(this.profile);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", streamer=");
        builder.append(this.streamer);
        builder.append(')');
        return builder.toString();
    }

    public CommentResponse(int id, String comment, String profile, String name) {
        // Kotlin's Intrinsics check throws at once for a null comment, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.id = id;
        this.comment = comment;
        this.profile = profile;
        this.name = name;
        // this constructor takes no streamer
        this.streamer = null;
    }
}
