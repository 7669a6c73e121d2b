/*
 * Immutable snapshot of a news-feed screen: idle, loading and refreshing flags, a popular-post
 * list, the main post list, paging metadata and an error. Each update is a new instance from the
 * constructor or a copy method. The masked copy keeps current values for set bits and has no
 * arguments for idle and refreshing, which it clears. equals and hashCode cover all seven fields,
 * and hashCode expects both lists to be non-null.
 */
package app.ui.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.response.PageMetaResponse;
import app.response.PostResponse;

public final class NewsFeedListUiState {
    public final boolean idle;
    public final boolean loading;
    public final boolean refreshing;
    public final List<PostResponse> popularPosts;
    /**
     * Stored by reference, so a list passed to the constructor or to copy is shared with the
     * caller and with copies that keep it.
     */
    public final List<PostResponse> posts;
    public final PageMetaResponse pageMeta;
    public final Throwable error;

    /**
     * Constructor chính cho NewsFeedListUiState
     */
    public NewsFeedListUiState(
            boolean idle,
            boolean loading,
            boolean refreshing,
            List<PostResponse> popularPosts,
            List<PostResponse> posts,
            PageMetaResponse pageMeta,
            Throwable error
    ) {
        this.idle = idle;
        this.loading = loading;
        this.refreshing = refreshing;
        this.popularPosts = popularPosts;
        this.posts = posts;
        this.pageMeta = pageMeta;
        this.error = error;
    }

    /**
     * Constructor mặc định với các giá trị default
     */
    public NewsFeedListUiState() {
        // Starts idle with two separate empty lists, so adding to one never shows up in the other,
        // and with no page metadata or error.
        this(
                true,
                false,
                false,
                new ArrayList<>(),
                new ArrayList<>(),
                null,
                null
        );
    }

    // Getters
    public boolean isIdle() {
        return idle;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public List<PostResponse> getPopularPosts() {
        return popularPosts;
    }

    public List<PostResponse> getPosts() {
        return posts;
    }

    public PageMetaResponse getPageMeta() {
        return pageMeta;
    }


    public Throwable getError() {
        return error;
    }

    /**
     * Tương đương với Kotlin copy() method
     * Tạo bản copy mới với một số field được thay đổi
     */
    public NewsFeedListUiState copy(
            boolean idle,
            boolean loading,
            boolean refreshing,
            List<PostResponse> popularPosts,
            List<PostResponse> posts,
            PageMetaResponse pageMeta,
            Throwable error
    ) {
        return new NewsFeedListUiState(
                idle,
                loading,
                refreshing,
                popularPosts,
                posts,
                pageMeta,
                error
        );
    }

    /**
     * Copy method với một tham số để mô phỏng default parameters
     * Bit được bật thì giữ nguyên giá trị gốc; idle và refreshing không được giữ thì thành false
     */
    public NewsFeedListUiState copy(
            boolean loading,
            List<PostResponse> popularPosts,
            List<PostResponse> posts,
            PageMetaResponse pageMeta,
            Throwable error,
            int flags
    ) {
        // Bit order follows the constructor: 0x01 idle, 0x02 loading, 0x04 refreshing, 0x08
        // popularPosts, 0x10 posts, 0x20 pageMeta, 0x40 error. Unset idle and refreshing bits
        // yield false. Example: flags 0x08 keeps the current popularPosts, takes loading, posts,
        // pageMeta and error from the arguments, and sets idle and refreshing to false.
        return new NewsFeedListUiState(
                (flags & 0x00000001) != 0 ? this.idle : false,
                (flags & 0x00000002) != 0 ? this.loading : loading,
                (flags & 0x00000004) != 0 ? this.refreshing : false,
                (flags & 0x00000008) != 0 ? this.popularPosts : popularPosts,
                (flags & 0x00000010) != 0 ? this.posts : posts,
                (flags & 0x00000020) != 0 ? this.pageMeta : pageMeta,
                (flags & 0x00000040) != 0 ? this.error : error
        );
    }

    // Equals and hashCode
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewsFeedListUiState)) return false;

        NewsFeedListUiState that = (NewsFeedListUiState) o;

        if (idle != that.idle) return false;
        if (loading != that.loading) return false;
        if (refreshing != that.refreshing) return false;
        if (!Objects.equals(popularPosts, that.popularPosts)) return false;
        if (!Objects.equals(posts, that.posts)) return false;
        if (!Objects.equals(pageMeta, that.pageMeta)) return false;
        return Objects.equals(error, that.error);
    }

    @Override
    public int hashCode() {
        int result = idle ? 1 : 0;
        result = 31 * result + (loading ? 1 : 0);
        result = 31 * result + (refreshing ? 1 : 0);
        // Both lists are dereferenced directly, so a null popularPosts or posts makes hashCode
        // throw even though equals accepts nulls. For the default instance the result goes 1, 31,
        // 961, 29792, 923553, 28630143, 887534433.
        result = 31 * result + popularPosts.hashCode();
        result = 31 * result + posts.hashCode();
        result = 31 * result + (pageMeta != null ? pageMeta.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NewsFeedListUiState(" +
                "idle=" + idle +
                ", loading=" + loading +
                ", refreshing=" + refreshing +
                ", popularPosts=" + popularPosts +
                ", posts=" + posts +
                ", pageMeta=" + pageMeta +
                ", error=" + error +
                ')';
    }
}
