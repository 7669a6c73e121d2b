/*
 * Immutable snapshot of a notification list: loading flag, notifications, paging metadata and an
 * error. Changes produce new instances, either with every field given or with a mask naming the
 * fields to carry over from the current instance. Every field has an argument in both copy forms,
 * so none is forced to false.
 */
package app.ui.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.response.NotificationResponse;
import app.response.PageMetaResponse;

public final class NotificationListUiState {
    public final boolean loading;
    public final List<NotificationResponse> notifications;
    public final PageMetaResponse pageMeta;
    public final Throwable error;

    public NotificationListUiState(
            boolean loading,
            List<NotificationResponse> notifications,
            PageMetaResponse pageMeta,
            Throwable error
    ) {
        this.loading = loading;
        this.notifications = notifications;
        this.pageMeta = pageMeta;
        this.error = error;
    }

    /**
     * Constructor mặc định (tương đương với Kotlin default parameter values)
     */
    public NotificationListUiState() {
        // The default holds a fresh empty list rather than null, which hashCode depends on, and no
        // page metadata or error.
        this(
                false,
                new ArrayList<>(),
                null,
                null
        );
    }

    // Getters
    public boolean isLoading() {
        return loading;
    }

    public List<NotificationResponse> getNotifications() {
        return notifications;
    }

    public PageMetaResponse getPageMeta() {
        return pageMeta;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * Tương đương với Kotlin copy() method
     * Tạo một bản copy mới với một số field được thay đổi
     */
    public NotificationListUiState copy(
            boolean loading,
            List<NotificationResponse> notifications,
            PageMetaResponse pageMeta,
            Throwable error
    ) {
        return new NotificationListUiState(
                loading,
                notifications,
                pageMeta,
                error
        );
    }

    /**
     * Copy method với flags (giống Kotlin default parameters)
     * Bit trong flags được bật thì giữ nguyên giá trị gốc
     */
    public NotificationListUiState copy(
            boolean loading,
            List<NotificationResponse> notifications,
            PageMetaResponse pageMeta,
            Throwable error,
            int flags
    ) {
        // Bits follow constructor order: 0x01 loading, 0x02 notifications, 0x04 pageMeta, 0x08
        // error. A set bit keeps this instance's value and ignores the argument. Example: flags
        // 0x06 returns the current list and pageMeta with the given loading and error.
        return new NotificationListUiState(
                (flags & 0x00000001) != 0 ? this.loading : loading,
                (flags & 0x00000002) != 0 ? this.notifications : notifications,
                (flags & 0x00000004) != 0 ? this.pageMeta : pageMeta,
                (flags & 0x00000008) != 0 ? this.error : error
        );
    }

    // Equals và hashCode để so sánh objects
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NotificationListUiState)) return false;

        NotificationListUiState other = (NotificationListUiState) obj;
        // Compares field by field; Objects.equals treats two nulls as equal, and list equality
        // compares elements in order.
        return loading == other.loading &&
                Objects.equals(notifications, other.notifications) &&
                Objects.equals(pageMeta, other.pageMeta) &&
                Objects.equals(error, other.error);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (loading ? 1 : 0);
        // notifications has no null guard here, so hashCode throws on a null list. The default
        // instance hashes through 0, 1 (empty list), 31, 961.
        result = 31 * result + notifications.hashCode();
        result = 31 * result + (pageMeta != null ? pageMeta.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }

    // toString để debug
    @Override
    public String toString() {
        return "NotificationListUiState(" +
                "loading=" + loading +
                ", notifications=" + notifications +
                ", pageMeta=" + pageMeta +
                ", error=" + error +
                ')';
    }
}
