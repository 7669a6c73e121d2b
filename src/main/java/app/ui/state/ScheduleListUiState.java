/*
 * Immutable snapshot of a schedule list: idle, loading and refreshing flags, the schedules and an
 * error. States change by building new instances. The masked copy keeps fields whose bit is set;
 * having no idle argument, it turns idle off otherwise, while refreshing does take an argument.
 */
package app.ui.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.response.ScheduleResponse;

public final class ScheduleListUiState {
    public final boolean idle;
    public final boolean loading;
    public final boolean isRefreshing;
    /**
     * Held by reference, so the caller's list and any copy that keeps it share elements.
     */
    public final List<ScheduleResponse> schedules;
    public final Throwable error;

    public ScheduleListUiState(
            boolean idle,
            boolean loading,
            boolean isRefreshing,
            List<ScheduleResponse> schedules,
            Throwable error
    ) {
        this.idle = idle;
        this.loading = loading;
        this.isRefreshing = isRefreshing;
        this.schedules = schedules;
        this.error = error;
    }

    /**
     * Constructor mặc định (tương đương với Kotlin default parameter values)
     */
    public ScheduleListUiState() {
        // Starts idle with an empty, non-null list, which hashCode needs.
        this(
                true,    // idle
                false,   // loading
                false,   // refreshing
                new ArrayList<>(),  // schedules
                null     // error
        );
    }

    // Getters
    public boolean isIdle() {
        return idle;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean getIsRefreshing() {
        return isRefreshing;
    }

    public List<ScheduleResponse> getSchedules() {
        return schedules;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * Tương đương với Kotlin copy() method
     * Tạo một bản copy mới với một số field được thay đổi
     */
    public ScheduleListUiState copy(
            boolean idle,
            boolean loading,
            boolean isRefreshing,
            List<ScheduleResponse> schedules,
            Throwable error
    ) {
        return new ScheduleListUiState(
                idle,
                loading,
                isRefreshing,
                schedules,
                error
        );
    }

    /**
     * Copy method với flags (giống Kotlin default parameters)
     * Bit trong flags được bật thì giữ nguyên giá trị gốc; idle không được giữ thì thành false
     */
    public ScheduleListUiState copy(
            boolean loading,
            boolean isRefreshing,
            List<ScheduleResponse> schedules,
            Throwable error,
            int flags
    ) {
        // Bits in constructor order: 0x01 idle, 0x02 loading, 0x04 isRefreshing, 0x08 schedules,
        // 0x10 error. Example from the default state: loading=true with flags 0x08 keeps the empty
        // list, sets idle to false, sets refreshing to the given value and takes the error
        // argument.
        return new ScheduleListUiState(
                (flags & 0x00000001) != 0 ? this.idle : false,
                (flags & 0x00000002) != 0 ? this.loading : loading,
                (flags & 0x00000004) != 0 ? this.isRefreshing : isRefreshing,
                (flags & 0x00000008) != 0 ? this.schedules : schedules,
                (flags & 0x00000010) != 0 ? this.error : error
        );
    }

    // Equals và hashCode để so sánh objects
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ScheduleListUiState)) return false;

        ScheduleListUiState other = (ScheduleListUiState) obj;
        // All five fields must match, and list equality is element by element through List.equals.
        return idle == other.idle &&
                loading == other.loading &&
                isRefreshing == other.isRefreshing &&
                Objects.equals(schedules, other.schedules) &&
                Objects.equals(error, other.error);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (idle ? 1 : 0);
        result = 31 * result + (loading ? 1 : 0);
        result = 31 * result + (isRefreshing ? 1 : 0);
        // schedules is dereferenced directly, so it must be non-null. Default state: 1 after idle,
        // 31 after loading, 961 after refreshing, 29792 after the empty list and 923552 after
        // error.
        result = 31 * result + schedules.hashCode();
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }

    // toString để debug
    @Override
    public String toString() {
        return "ScheduleListUiState(" +
                "idle=" + idle +
                ", loading=" + loading +
                ", isRefreshing=" + isRefreshing +
                ", schedules=" + schedules +
                ", error=" + error +
                ')';
    }
}
