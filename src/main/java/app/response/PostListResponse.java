/*
 * Wraps one page of posts: the JSON key data fills the list, and meta holds a PageMetaResponse.
 * equals compares the list and then meta without failing on null, and hashCode mixes them in that
 * order, so equal pages hash alike.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PostListResponse {

    @SerializedName("data")
    private List<PostResponse> data;

    @SerializedName("meta")
    private PageMetaResponse meta;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostListResponse)) {
            return false;
        }
        PostListResponse postListResponse = (PostListResponse) obj;
        if (!Intrinsics.areEqual(this.data, postListResponse.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meta, postListResponse.meta)) {
            return false;
        }
        return true;
    }

    public final List<PostResponse> getData() {
        return this.data;
    }

    public final PageMetaResponse getMeta() {
        return this.meta;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so hashCode requires them non-null. The list part is
        // List.hashCode, built from each PostResponse hash in order.
        return this.meta.hashCode() + (this.data.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PostListResponse(data=");
        builder.append(this.data);
        builder.append(", meta=");
        builder.append(this.meta);
        builder.append(')');
        return builder.toString();
    }
}
