/*
 * Wraps one page of comments. The JSON key data fills comments, and meta carries the paging
 * numbers as a PageMetaResponse. Equality and hashing delegate to the list and the meta object, so
 * two pages match only when their lists are equal element by element and their paging values
 * match.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CommentListResponse {

    @SerializedName("data")
    private List<CommentResponse> comments;

    @SerializedName("meta")
    private PageMetaResponse meta;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentListResponse)) {
            return false;
        }
        CommentListResponse commentListResponse = (CommentListResponse) obj;
        if (!Intrinsics.areEqual(this.comments, commentListResponse.comments)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meta, commentListResponse.meta)) {
            return false;
        }
        return true;
    }

    public final List<CommentResponse> getComments() {
        return this.comments;
    }

    public final PageMetaResponse getMeta() {
        return this.meta;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so hashCode needs them non-null. The list part is
        // List.hashCode, which mixes each CommentResponse hash in order; an empty list contributes
        // 1 * 31 = 31.
        return this.meta.hashCode() + (this.comments.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CommentListResponse(comments=");
        builder.append(this.comments);
        builder.append(", meta=");
        builder.append(this.meta);
        builder.append(')');
        return builder.toString();
    }
}
