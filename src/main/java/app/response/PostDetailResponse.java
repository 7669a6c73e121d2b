/*
 * Pairs a PostResponse, read from the JSON key data, with an optional VideoResponse from the key
 * video. Both fields are final, so withPost builds a new pair in which the post is replaced and
 * the video is kept. equals and hashCode both use the post first and then the video.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PostDetailResponse {

    @SerializedName("data")
    private final PostResponse post;

    @SerializedName("video")
    private final VideoResponse video;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostDetailResponse)) {
            return false;
        }
        PostDetailResponse postDetailResponse = (PostDetailResponse) obj;
        if (!Intrinsics.areEqual(this.post, postDetailResponse.post)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.video, postDetailResponse.video)) {
            return false;
        }
        return true;
    }

    public final PostResponse getPost() {
        return this.post;
    }

    public final VideoResponse getVideo() {
        return this.video;
    }

    @Override
    public final int hashCode() {
        // post is dereferenced, so hashCode needs it non-null. A null video adds 0, which leaves
        // post.hashCode() * 31.
        int postHash = this.post.hashCode() * 31;
        VideoResponse video = this.video;
        return postHash + (video == null ? 0 : video.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PostDetailResponse(post=");
        builder.append(this.post);
        builder.append(", video=");
        builder.append(this.video);
        builder.append(')');
        return builder.toString();
    }

    public PostDetailResponse(PostResponse post, VideoResponse video) {
        this.post = post;
        this.video = video;
    }

    /**
     * Reads only the video of the given object, which must be non-null, and passes that same
     * VideoResponse reference into the new object.
     */
    public static PostDetailResponse withPost(PostDetailResponse postDetailResponse, PostResponse post) {
        return new PostDetailResponse(post, postDetailResponse.video);
    }
}
