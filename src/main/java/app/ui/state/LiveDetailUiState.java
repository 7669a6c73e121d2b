/*
 * Holds one immutable snapshot of the live-stream detail screen: loading flag, stream detail,
 * comment list, viewer count, pinned comment, error and a scroll-to-bottom flag. A change is made
 * by building a new instance, either directly or through one of the two copy methods. The second
 * copy method keeps the current value of each field whose bit is set in a mask. equals and
 * hashCode compare every field, so two snapshots with equal content count as the same state.
 */
package app.ui.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.response.CommentResponse;
import app.response.LiveStreamDetailResponse;

public final class LiveDetailUiState {
    public final boolean loading;
    public final LiveStreamDetailResponse liveStreamDetail;
    /**
     * The list reference is stored as given, not copied. A caller that later mutates the list also
     * changes what this snapshot, and any copy sharing the list, holds.
     */
    public final List<CommentResponse> comments;
    public final int viewCount;
    public final CommentResponse pinComment;
    public final Throwable error;
    public final boolean scrollCommentToBottom;

    /**
     * @param loading                trạng thái loading
     * @param liveStreamDetail       thông tin live stream
     * @param comments               danh sách comment
     * @param viewCount              lượng người xem hiện tại
     * @param pinComment             pin comment được đẩy lên
     * @param error                  lỗi nếu có
     * @param scrollCommentToBottom  có cuộn comment xuống dưới không
     */
    public LiveDetailUiState(
            boolean loading,
            LiveStreamDetailResponse liveStreamDetail,
            List<CommentResponse> comments,
            int viewCount,
            CommentResponse pinComment,
            Throwable error,
            boolean scrollCommentToBottom
    ) {
        this.loading = loading;
        this.liveStreamDetail = liveStreamDetail;
        this.comments = comments;
        this.viewCount = viewCount;
        this.pinComment = pinComment;
        this.error = error;
        this.scrollCommentToBottom = scrollCommentToBottom;
    }

    /**
     * Constructor mặc định
     */
    public LiveDetailUiState() {
        // Starting state: not loading, no detail, an empty list, zero viewers, no pinned comment,
        // no error and no scroll request. The list is non-null so hashCode can call
        // comments.hashCode() on it.
        this(false, null, new ArrayList<>(), 0, null, null, false);
    }

    // Getters
    public boolean isLoading() {
        return loading;
    }

    public LiveStreamDetailResponse getLiveStreamDetail() {
        return liveStreamDetail;
    }

    public List<CommentResponse> getComments() {
        return comments;
    }

    public int getViewCount() {
        return viewCount;
    }

    public CommentResponse getPinComment() {
        return pinComment;
    }

    public Throwable getError() {
        return error;
    }

    public boolean getScrollCommentToBottom() {
        return scrollCommentToBottom;
    }

    /**
     * Copy method để tạo instance mới với các thay đổi
     */
    public LiveDetailUiState copy(
            boolean loading,
            LiveStreamDetailResponse liveStreamDetail,
            List<CommentResponse> comments,
            int viewCount,
            CommentResponse pinComment,
            Throwable error,
            boolean scrollCommentToBottom
    ) {
        return new LiveDetailUiState(
                loading,
                liveStreamDetail,
                comments,
                viewCount,
                pinComment,
                error,
                scrollCommentToBottom
        );
    }

    /**
     * Copy method với các tham số mặc định (bỏ qua)
     */
    public LiveDetailUiState copy(
            boolean loading,
            LiveStreamDetailResponse liveStreamDetail,
            List<CommentResponse> comments,
            int viewCount,
            CommentResponse pinComment,
            Throwable error,
            boolean scrollCommentToBottom,
            int flags // bit được bật thì giữ nguyên giá trị hiện tại
    ) {
        // Each bit picks, per field in constructor order, whether this instance's value survives
        // (bit set) or the argument is used (bit clear). For example, flags 0x05 keeps loading and
        // comments and takes the other five fields from the arguments, while 0x7F ignores every
        // argument and returns a state equal to this one.
        return new LiveDetailUiState(
                (flags & 0x00000001) != 0 ? this.loading : loading,
                (flags & 0x00000002) != 0 ? this.liveStreamDetail : liveStreamDetail,
                (flags & 0x00000004) != 0 ? this.comments : comments,
                (flags & 0x00000008) != 0 ? this.viewCount : viewCount,
                (flags & 0x00000010) != 0 ? this.pinComment : pinComment,
                (flags & 0x00000020) != 0 ? this.error : error,
                (flags & 0x00000040) != 0 ? this.scrollCommentToBottom : scrollCommentToBottom
        );
    }

    @Override
    public String toString() {
        return "LiveDetailUiState(" +
                "loading=" + loading +
                ", liveStreamDetail=" + liveStreamDetail +
                ", comments=" + comments +
                ", viewCount=" + viewCount +
                ", pinComment=" + pinComment +
                ", error=" + error +
                ", scrollCommentToBottom=" + scrollCommentToBottom +
                ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so instanceof admits only exact LiveDetailUiState instances, which
        // keeps equals symmetric.
        if (!(other instanceof LiveDetailUiState)) return false;

        LiveDetailUiState that = (LiveDetailUiState) other;

        if (loading != that.loading) return false;
        if (!Objects.equals(liveStreamDetail, that.liveStreamDetail)) return false;
        if (!Objects.equals(comments, that.comments)) return false;
        if (viewCount != that.viewCount) return false;
        if (!Objects.equals(pinComment, that.pinComment)) return false;
        if (!Objects.equals(error, that.error)) return false;
        return scrollCommentToBottom == that.scrollCommentToBottom;
    }

    @Override
    public int hashCode() {
        int result = loading ? 1 : 0;
        result = 31 * result + (liveStreamDetail != null ? liveStreamDetail.hashCode() : 0);
        // comments is dereferenced without a null check, so hashCode needs a non-null list even
        // though equals tolerates null. For the default instance, the running result goes 0, 0, 1
        // (empty list hash), 31, 961, 29791, 923521.
        result = 31 * result + comments.hashCode();
        result = 31 * result + viewCount;
        result = 31 * result + (pinComment != null ? pinComment.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        result = 31 * result + (scrollCommentToBottom ? 1 : 0);
        return result;
    }
}
