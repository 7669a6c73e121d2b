/*
 * Holds a club's id, name and avatar, filled by Gson from the JSON keys named in @SerializedName.
 * The class declares no constructor or setters, so nothing in it assigns these fields after
 * creation. equals and hashCode use the same three fields, which keeps equal clubs on equal
 * hashes.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import text.StringBuilderEnds;
import kotlin.jvm.internal.Intrinsics;
import hashing.HashSteps;

public final class ClubResponse {

    @SerializedName("id")
    private int id;

    @SerializedName("clubName")
    private String clubName;

    @SerializedName("avatar")
    private String avatar;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClubResponse)) {
            return false;
        }
        ClubResponse clubResponse = (ClubResponse) obj;
        if (this.id != clubResponse.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clubName, clubResponse.clubName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, clubResponse.avatar)) {
            return false;
        }
        return true;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getClubName() {
        return this.clubName;
    }

    @Override
    public final int hashCode() {
        // avatar.hashCode() is called directly, so hashCode needs a non-null avatar, whereas
        // equals accepts null avatars.
        return this.avatar.hashCode() + HashSteps.addThenMultiply(this.clubName, this.id * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ClubResponse(id=");
        builder.append(this.id);
        builder.append(", clubName=");
        builder.append(this.clubName);
        builder.append(", avatar=");
        // The avatar and the closing ')' go through StringBuilderEnds.appendStringAndClose, and
        // its returned String is the result.
        return StringBuilderEnds.appendStringAndClose(builder, this.avatar, ')');
    }
}
