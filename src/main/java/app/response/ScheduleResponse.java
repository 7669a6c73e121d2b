/*
 * Holds one scheduled match as read by Gson: an id, a start time and league text, a streamer and
 * the two clubs. The fields have no setters and no constructor arguments, so only deserialization
 * fills them. equals, hashCode and toString all use the order id, startedAt, league, streamer,
 * home, away.
 */
package app.response;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ScheduleResponse {
    @SerializedName("away")
    private ClubResponse away;
    @SerializedName("home")
    private ClubResponse home;
    /**
     * id has no getter; only equals, hashCode and toString read it.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("league")
    private String league;
    @SerializedName("startedAt")
    private String startedAt;
    @SerializedName("streamer")
    private StreamerResponse streamer;

    public final ClubResponse getAway() {
        return this.away;
    }

    public final ClubResponse getHome() {
        return this.home;
    }

    public final String getLeague() {
        return this.league;
    }

    public final String getStartedAt() {
        return this.startedAt;
    }

    public final StreamerResponse getStreamer() {
        return this.streamer;
    }

    /**
     * Output follows the comparison order rather than the declaration order, so id comes first and
     * away last.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ScheduleResponse(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", startedAt=");
        stringBuilder.append(this.startedAt);
        stringBuilder.append(", league=");
        stringBuilder.append(this.league);
        stringBuilder.append(", streamer=");
        stringBuilder.append(this.streamer);
        stringBuilder.append(", home=");
        stringBuilder.append(this.home);
        stringBuilder.append(", away=");
        stringBuilder.append(this.away);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /**
     * Compares id first because the int check is cheapest, then the references through
     * Intrinsics.areEqual, which tolerates nulls.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScheduleResponse)) {
            return false;
        }
        ScheduleResponse other = (ScheduleResponse) object;
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startedAt, other.startedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.league, other.league)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamer, other.streamer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.home, other.home)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.away, other.away)) {
            return false;
        }
        return true;
    }

    /**
     * Folds with multiplier 31 in the equals order, so equal schedules share a hash; for id 2 the
     * first step is 2 * 31 plus the startedAt hash. Unlike equals, it dereferences every object
     * field, so all five must be non-null when hashing.
     */
    public int hashCode() {
        return ((((this.id * 31 + this.startedAt.hashCode()) * 31 + this.league.hashCode()) * 31 + this.streamer.hashCode()) * 31 + this.home.hashCode()) * 31 + this.away.hashCode();
    }
}
