/*
 * Immutable snapshot of a live-stream list screen: idle, loading and refreshing flags, the list
 * response and an error. Updates build new instances. The masked copy keeps the current fields
 * whose bits are set, and it clears idle and refreshing otherwise, since it takes no arguments for
 * them.
 */
package app.ui.state;

import app.response.LiveStreamListResponse;

public final class LivesListUiState {
    public final boolean idle;
    public final boolean loading;
    public final boolean refreshing;
    public final LiveStreamListResponse lives;
    public final Throwable error;

    public LivesListUiState(
            boolean idle,
            boolean loading,
            boolean refreshing,
            LiveStreamListResponse lives,
            Throwable error
    ) {
        this.idle = idle;
        this.loading = loading;
        this.refreshing = refreshing;
        this.lives = lives;
        this.error = error;
    }

    public LivesListUiState() {
        // Default is idle with nothing loaded: not loading, not refreshing, no list and no error.
        this(true, false, false, null, null);
    }

    // Getters
    public boolean getIdle() {
        return idle;
    }

    public boolean getLoading() {
        return loading;
    }

    public boolean getRefreshing() {
        return refreshing;
    }

    public LiveStreamListResponse getLives() {
        return lives;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * Tạo bản sao với các field được update
     */
    public LivesListUiState copy(
            boolean idle,
            boolean loading,
            boolean refreshing,
            LiveStreamListResponse lives,
            Throwable error
    ) {
        return new LivesListUiState(idle, loading, refreshing, lives, error);
    }

    /**
     * Bit trong flags được bật thì giữ nguyên giá trị hiện tại;
     * idle và refreshing không được giữ thì thành false
     */
    public LivesListUiState copy(
            boolean loading,
            LiveStreamListResponse lives,
            Throwable error,
            int flags
    ) {
        // Delegates to the full copy, with bits mapped to fields in constructor order. idle (0x01)
        // and refreshing (0x04) have no parameter, so with their bit clear they become false.
        // Example: flags 0x08 while refreshing keeps the current lives, takes loading and error
        // from the arguments, and yields idle=false, refreshing=false.
        return copy(
                (flags & 0x00000001) != 0 ? this.idle : false,
                (flags & 0x00000002) != 0 ? this.loading : loading,
                (flags & 0x00000004) != 0 ? this.refreshing : false,
                (flags & 0x00000008) != 0 ? this.lives : lives,
                (flags & 0x00000010) != 0 ? this.error : error
        );
    }

    @Override
    public String toString() {
        return "LivesListUiState(" +
                "idle=" + idle +
                ", loading=" + loading +
                ", refreshing=" + refreshing +
                ", lives=" + lives +
                ", error=" + error +
                ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LivesListUiState)) return false;

        LivesListUiState that = (LivesListUiState) other;

        if (idle != that.idle) return false;
        if (loading != that.loading) return false;
        if (refreshing != that.refreshing) return false;
        // Null-safe comparison of the list response: two nulls are equal, and null against
        // non-null is not.
        if (lives != null ? !lives.equals(that.lives) : that.lives != null) return false;
        return error != null ? error.equals(that.error) : that.error == null;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 in the same order equals checks them, so equal
        // states hash equally; each null reference contributes 0.
        int result = idle ? 1 : 0;
        result = 31 * result + (loading ? 1 : 0);
        result = 31 * result + (refreshing ? 1 : 0);
        result = 31 * result + (lives != null ? lives.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }
}
