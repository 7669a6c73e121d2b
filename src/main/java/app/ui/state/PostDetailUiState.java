/*
 * Immutable snapshot of a post detail screen: loading flag, the post, its comments, comment paging
 * metadata and an error. Updates create new instances through the constructor or copy, and the
 * masked copy carries over each field whose bit is set. Equality and hashing cover all five
 * fields.
 */
package app.ui.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.response.CommentResponse;
import app.response.PageMetaResponse;
import app.response.PostDetailResponse;

public final class PostDetailUiState {
    public final boolean loading;
    public final PostDetailResponse postDetail;
    /**
     * Held by reference, so the caller's list and every copy that keeps it see the same elements.
     */
    public final List<CommentResponse> comments;
    public final PageMetaResponse commentPageMeta;
    public final Throwable error;

    public PostDetailUiState(
            boolean loading,
            PostDetailResponse postDetail,
            List<CommentResponse> comments,
            PageMetaResponse commentPageMeta,
            Throwable error
    ) {
        this.loading = loading;
        this.postDetail = postDetail;
        this.comments = comments;
        this.commentPageMeta = commentPageMeta;
        this.error = error;
    }

    /**
     * Constructor mặc định (tương đương với Kotlin default parameter values)
     */
    public PostDetailUiState() {
        // Default: not loading, no post, an empty comment list that hashCode can use, and no
        // metadata or error.
        this(
                false,
                null,
                new ArrayList<>(),
                null,
                null
        );
    }

    // Getters
    public boolean isLoading() {
        return loading;
    }

    public PostDetailResponse getPostDetail() {
        return postDetail;
    }

    public List<CommentResponse> getComments() {
        return comments;
    }

    public PageMetaResponse getCommentPageMeta() {
        return commentPageMeta;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * Tương đương với Kotlin copy() method
     * Tạo một bản copy mới với một số field được thay đổi
     */
    public PostDetailUiState copy(
            boolean loading,
            PostDetailResponse postDetail,
            List<CommentResponse> comments,
            PageMetaResponse commentPageMeta,
            Throwable error
    ) {
        return new PostDetailUiState(
                loading,
                postDetail,
                comments,
                commentPageMeta,
                error
        );
    }

    /**
     * Copy method với flags (giống Kotlin default parameters)
     * Bit trong flags được bật thì giữ nguyên giá trị gốc
     */
    public PostDetailUiState copy(
            boolean loading,
            PostDetailResponse postDetail,
            List<CommentResponse> comments,
            PageMetaResponse commentPageMeta,
            Throwable error,
            int flags
    ) {
        // Bits in constructor order: 0x01 loading, 0x02 postDetail, 0x04 comments, 0x08
        // commentPageMeta, 0x10 error. Set bits keep the current values. Example: flags 0x02 keeps
        // the loaded post and replaces loading, comments, commentPageMeta and error with the
        // arguments; flags 0x1F returns a state equal to this one.
        return new PostDetailUiState(
                (flags & 0x00000001) != 0 ? this.loading : loading,
                (flags & 0x00000002) != 0 ? this.postDetail : postDetail,
                (flags & 0x00000004) != 0 ? this.comments : comments,
                (flags & 0x00000008) != 0 ? this.commentPageMeta : commentPageMeta,
                (flags & 0x00000010) != 0 ? this.error : error
        );
    }

    // Equals và hashCode để so sánh objects
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PostDetailUiState)) return false;

        PostDetailUiState other = (PostDetailUiState) obj;
        // Fields are compared in the same order hashCode combines them, keeping the two
        // consistent.
        return loading == other.loading &&
                Objects.equals(postDetail, other.postDetail) &&
                Objects.equals(comments, other.comments) &&
                Objects.equals(commentPageMeta, other.commentPageMeta) &&
                Objects.equals(error, other.error);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (loading ? 1 : 0);
        result = 31 * result + (postDetail != null ? postDetail.hashCode() : 0);
        // comments is used without a null check. For the default instance the result goes 0 after
        // loading, 0 after postDetail, 1 after comments, 31 after commentPageMeta and 961 after
        // error.
        result = 31 * result + comments.hashCode();
        result = 31 * result + (commentPageMeta != null ? commentPageMeta.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }

    // toString để debug
    @Override
    public String toString() {
        return "PostDetailUiState(" +
                "loading=" + loading +
                ", postDetail=" + postDetail +
                ", comments=" + comments +
                ", commentPageMeta=" + commentPageMeta +
                ", error=" + error +
                ')';
    }
}
