/*
 * Holds a user's account data as read by Gson: names, id, token, contact fields and profile text.
 * There are no constructor arguments or setters, so values arrive only through deserialization.
 * equals, hashCode and toString all walk the fields in the order firstName, lastName, id, token,
 * email, profile, phone, country, which keeps the hashes of equal users equal.
 */
package app.response;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class UserResponse {
    /**
     * phone and country have no getters; they only affect equality, the hash and the string form.
     */
    @SerializedName("country")
    private String country;
    @SerializedName("email")
    private String email;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("id")
    private int id;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("profile")
    private String profile;
    @SerializedName("token")
    private String token;

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getProfile() {
        return this.profile;
    }

    public final String getToken() {
        return this.token;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UserResponse)) {
            return false;
        }
        UserResponse other = (UserResponse) object;
        // Each check returns false on the first differing field. The string fields go through
        // Intrinsics.areEqual, so two nulls match, and id uses ==.
        if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
            return false;
        }
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, other.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profile, other.profile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, other.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, other.country)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // token, email, profile, phone and country add 0 when null. firstName and lastName are
        // dereferenced directly in the final fold and must be non-null.
        Object object = this.token;
        int countryHash = 0;
        int tokenHash = object == null ? 0 : object.hashCode();
        object = this.email;
        int emailHash = object == null ? 0 : object.hashCode();
        object = this.profile;
        int profileHash = object == null ? 0 : object.hashCode();
        object = this.phone;
        int phoneHash = object == null ? 0 : object.hashCode();
        object = this.country;
        if (object != null) {
            countryHash = object.hashCode();
        }
        // Each step multiplies the running value by 31 and adds the next field's hash. For
        // example, with name hashes a and b and id 5, the third value is (a * 31 + b) * 31 + 5.
        return ((((((this.firstName.hashCode() * 31 + this.lastName.hashCode()) * 31 + this.id) * 31 + tokenHash) * 31 + emailHash) * 31 + profileHash) * 31 + phoneHash) * 31 + countryHash;
    }

    /**
     * Prints every field, token included, in the same order that equals compares them.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UserResponse(firstName=");
        stringBuilder.append(this.firstName);
        stringBuilder.append(", lastName=");
        stringBuilder.append(this.lastName);
        stringBuilder.append(", id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", token=");
        stringBuilder.append(this.token);
        stringBuilder.append(", email=");
        stringBuilder.append(this.email);
        stringBuilder.append(", profile=");
        stringBuilder.append(this.profile);
        stringBuilder.append(", phone=");
        stringBuilder.append(this.phone);
        stringBuilder.append(", country=");
        stringBuilder.append(this.country);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
