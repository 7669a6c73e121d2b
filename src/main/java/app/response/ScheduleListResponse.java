/*
 * Wraps the list of schedules that Gson reads from the JSON key data; equals, hashCode and
 * toString all delegate to that list.
 */
package app.response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ScheduleListResponse {
    /**
     * Not final and without a setter, so only Gson fills it after the no-arg constructor runs;
     * until then it is null.
     */
    @SerializedName("data")
    private List<ScheduleResponse> schedules;

    public List<ScheduleResponse> getSchedules() {
        return this.schedules;
    }

    public ScheduleListResponse() {
    }

    public String toString() {
        return new StringBuilder("ScheduleListResponse(schedules=").append(this.schedules).append(')').toString();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScheduleListResponse)) {
            return false;
        }
        ScheduleListResponse other = (ScheduleListResponse) object;
        if (!Intrinsics.areEqual(this.schedules, other.schedules)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.schedules.hashCode();
    }
}
