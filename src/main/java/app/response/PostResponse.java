/*
 * Holds one post as read from JSON through Gson's @SerializedName keys, with immutable fields set
 * only by the constructor. copy builds a new instance from an existing one, choosing per field
 * between the old value, a supplied count or like flag, or null/0, under a bit mask. equals,
 * hashCode and toString all walk the fields in constructor parameter order, so two posts that
 * compare equal produce the same hash.
 */
package app.response;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class PostResponse {
    /**
     * Gson fills these final fields from the matching JSON keys, and the constructor is the only
     * other place they are set; every field except publishDate has a getter.
     */
    @SerializedName("createdBy")
    private final StreamerResponse createdBy;
    @SerializedName("commentsCount")
    private final int commentsCount;
    @SerializedName("content")
    private final String content;
    @SerializedName("createdDate")
    private final String createdDate;
    @SerializedName("id")
    private final int id;
    @SerializedName("image")
    private final String image;
    @SerializedName("liked")
    private final boolean liked;
    @SerializedName("likesCount")
    private final int likesCount;
    @SerializedName("sharesCount")
    private final int sharesCount;
    @SerializedName("publishDate")
    private final String publishDate;
    @SerializedName("video")
    private final String video;
    @SerializedName("views")
    private final int views;

    public final int getCommentsCount() {
        return this.commentsCount;
    }

    public final String getContent() {
        return this.content;
    }

    public final StreamerResponse getCreatedBy() {
        return this.createdBy;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final boolean isLiked() {
        return this.liked;
    }

    public final int getLikesCount() {
        return this.likesCount;
    }

    public final int getSharesCount() {
        return this.sharesCount;
    }

    public final String getVideo() {
        return this.video;
    }

    public final int getViews() {
        return this.views;
    }

    /**
     * Parameters run in a different order from the field declarations. This parameter order,
     * starting with image, is the one that equals, hashCode and toString follow.
     */
    public PostResponse(String image, int sharesCount, String publishDate, String video, String content, boolean liked, int likesCount, String createdDate, StreamerResponse createdBy, int commentsCount, int id, int views) {
        this.image = image;
        this.sharesCount = sharesCount;
        this.publishDate = publishDate;
        this.video = video;
        this.content = content;
        this.liked = liked;
        this.likesCount = likesCount;
        this.createdDate = createdDate;
        this.createdBy = createdBy;
        this.commentsCount = commentsCount;
        this.id = id;
        this.views = views;
    }

    /** Mask for copy that keeps every field but sharesCount, liked and likesCount, which come from the arguments. */
    public static final int KEEP_ALL_BUT_COUNTS = 0xFFF & ~(0x2 | 0x20 | 0x40);

    // A set bit in the mask keeps the original value; a clear bit takes the argument, or null/0 where no argument is given.
    public static PostResponse copy(PostResponse postResponse, int sharesCount, boolean liked, int likesCount, int mask) {
        // Bit values follow constructor parameter order, from 0x1 for image up to 0x800 for views.
        // KEEP_ALL_BUT_COUNTS is 0xFFF with 0x2, 0x20 and 0x40 cleared, which gives 0xF9D: image
        // (0x1) is kept, sharesCount (0x2) comes from the argument, and liked and likesCount come
        // from their arguments too.
        String newImage = (mask & 1) != 0 ? postResponse.image : null;
        int newSharesCount = (mask & 2) != 0 ? postResponse.sharesCount : sharesCount;
        String newPublishDate = (mask & 4) != 0 ? postResponse.publishDate : null;
        String newVideo = (mask & 8) != 0 ? postResponse.video : null;
        String newContent = (mask & 0x10) != 0 ? postResponse.content : null;
        boolean newLiked = (mask & 0x20) != 0 ? postResponse.liked : liked;
        int newLikesCount = (mask & 0x40) != 0 ? postResponse.likesCount : likesCount;
        String newCreatedDate = (mask & 0x80) != 0 ? postResponse.createdDate : null;
        StreamerResponse newCreatedBy = (mask & 0x100) != 0 ? postResponse.createdBy : null;
        // The int fields fall back to 0 rather than null when their bit is clear; for example, a
        // mask without 0x400 yields id 0.
        int newCommentsCount = (mask & 0x200) != 0 ? postResponse.commentsCount : 0;
        int newId = (mask & 0x400) != 0 ? postResponse.id : 0;
        int newViews = (mask & 0x800) != 0 ? postResponse.views : 0;
        Objects.requireNonNull(postResponse);
        // These checks run on the selected values, so clearing 0x4, 0x10, 0x80 or 0x100 makes
        // Intrinsics throw before any object is built. image and video may become null with no
        // check.
        Intrinsics.checkNotNullParameter(newPublishDate, "publishDate");
        Intrinsics.checkNotNullParameter(newContent, "content");
        Intrinsics.checkNotNullParameter(newCreatedDate, "createdDate");
        Intrinsics.checkNotNullParameter(newCreatedBy, "createdBy");
        return new PostResponse(newImage, newSharesCount, newPublishDate, newVideo, newContent, newLiked, newLikesCount, newCreatedDate, newCreatedBy, newCommentsCount, newId, newViews);
    }

    /**
     * Compares every field in declaration order except publishDate, which is compared third.
     * Nullable fields go through Intrinsics.areEqual.
     */
    public boolean equals(Object object) {
        // Identity short-cut first, then a type check that also rejects null, since instanceof is
        // false for null.
        if (this == object) {
            return true;
        }
        if (!(object instanceof PostResponse)) {
            return false;
        }
        PostResponse other = (PostResponse) object;
        // Fields are checked in constructor parameter order, and the first mismatch returns false.
        // Intrinsics.areEqual treats two nulls as equal, while the ints and the boolean use ==.
        if (!Intrinsics.areEqual(this.image, other.image)) {
            return false;
        }
        if (this.sharesCount != other.sharesCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.publishDate, other.publishDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.video, other.video)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, other.content)) {
            return false;
        }
        if (this.liked != other.liked) {
            return false;
        }
        if (this.likesCount != other.likesCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdDate, other.createdDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdBy, other.createdBy)) {
            return false;
        }
        if (this.commentsCount != other.commentsCount) {
            return false;
        }
        if (this.id != other.id) {
            return false;
        }
        if (this.views != other.views) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // This is the standard 31-multiplier fold over the same fields and order as equals. image
        // and video add 0 when null, while publishDate, content, createdDate and createdBy are
        // dereferenced directly and must be non-null here.
        Object object = this.image;
        int videoHash = 0;
        int result = object == null ? 0 : object.hashCode();
        result = (result * 31 + this.sharesCount) * 31;
        int partial = this.publishDate.hashCode();
        object = this.video;
        if (object != null) {
            videoHash = object.hashCode();
        }
        partial = ((result + partial) * 31 + videoHash) * 31;
        object = this.content;
        int contentHash = object.hashCode();
        // The boolean enters the hash as 1 for true and 0 for false; for example, a liked post
        // adds 1 before the next multiply by 31.
        int likedHash = this.liked ? 1 : 0;
        return (((((((partial + contentHash) * 31 + likedHash) * 31 + this.likesCount) * 31 + this.createdDate.hashCode()) * 31 + this.createdBy.hashCode()) * 31 + this.commentsCount) * 31 + this.id) * 31 + this.views;
    }

    public String toString() {
        // Prints every field, publishDate included, in constructor parameter order; string
        // concatenation shows null fields as the text null.
        return "PostResponse(image=" + this.image + ", sharesCount=" + this.sharesCount + ", publishDate=" + this.publishDate + ", video=" + this.video + ", content=" + this.content + ", liked=" + this.liked + ", likesCount=" + this.likesCount + ", createdDate=" + this.createdDate + ", createdBy=" + this.createdBy + ", commentsCount=" + this.commentsCount + ", id=" + this.id + ", views=" + this.views + ')';
    }
}
