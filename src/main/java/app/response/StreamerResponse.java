/*
 * Holds a streamer's id, name and profile text as read by Gson, and gives value equality over all
 * three in the order profile, name, id.
 */
package app.response;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class StreamerResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("profile")
    private String profile;

    /**
     * id has no getter; only equals, hashCode and toString read it.
     */
    public final String getName() {
        return this.name;
    }

    public final String getProfile() {
        return this.profile;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("StreamerResponse(profile=");
        stringBuilder.append(this.profile);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", id=");
        stringBuilder.append(this.id);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StreamerResponse)) {
            return false;
        }
        StreamerResponse other = (StreamerResponse) object;
        // Two null profiles or two null names compare equal through Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.profile, other.profile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.id != other.id) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Object object = this.profile;
        // A null profile counts as 0, so for a streamer without one the result is name.hashCode()
        // * 31 + id. name is dereferenced directly and must be non-null.
        int profileHash = object == null ? 0 : object.hashCode();
        return (profileHash * 31 + this.name.hashCode()) * 31 + this.id;
    }
}
