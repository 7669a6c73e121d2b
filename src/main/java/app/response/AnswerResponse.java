/*
 * Holds one poll answer read from JSON, with Gson mapping the keys id, answer, createdDate,
 * updatedDate and polls onto final fields. equals and hashCode both work through these same five
 * fields in declaration order, so instances that compare equal also hash alike. polls is a
 * nullable Integer, so a missing count stays null. It compares unequal to an explicit 0, although
 * both add 0 to the hash.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashSteps;

public final class AnswerResponse {

    @SerializedName("id")
    private final int id;

    @SerializedName("answer")
    private final String answer;

    @SerializedName("createdDate")
    private final String createdDate;

    @SerializedName("updatedDate")
    private final String updatedDate;

    @SerializedName("polls")
    private final Integer polls;

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut; the field checks below would reach the same answer more slowly.
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false without a
        // NullPointerException.
        if (!(obj instanceof AnswerResponse)) {
            return false;
        }
        AnswerResponse answerResponse = (AnswerResponse) obj;
        if (this.id != answerResponse.id) {
            return false;
        }
        // Intrinsics.areEqual compares without failing on null: two nulls count as equal, while
        // one null against a value does not.
        if (!Intrinsics.areEqual(this.answer, answerResponse.answer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdDate, answerResponse.createdDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedDate, answerResponse.updatedDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.polls, answerResponse.polls)) {
            return false;
        }
        return true;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final int getId() {
        return this.id;
    }

    public final Integer getPolls() {
        return this.polls;
    }

    @Override
    public final int hashCode() {
        // id * 31 seeds the chain, and each step passes the previous result into
        // HashSteps.addThenMultiply with the next field. Reordering these steps changes the hash
        // value.
        int answerHash = HashSteps.addThenMultiply(this.answer, this.id * 31, 31);
        int createdHash = HashSteps.addThenMultiply(this.createdDate, answerHash, 31);
        int updatedHash = HashSteps.addThenMultiply(this.updatedDate, createdHash, 31);
        // polls is added last with no further multiply. A null count adds 0, the same as Integer
        // 0; this affects hashing only, since equals still tells them apart.
        int pollsHash = 0;
        Integer polls = this.polls;
        if (polls != null) {
            pollsHash = polls.hashCode();
        }
        return updatedHash + pollsHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AnswerResponse(id=");
        builder.append(this.id);
        builder.append(", answer=");
        builder.append(this.answer);
        builder.append(", createdDate=");
        builder.append(this.createdDate);
        builder.append(", updatedDate=");
        builder.append(this.updatedDate);
        builder.append(", polls=");
        builder.append(this.polls);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Stores the five arguments as given, with no null checks.
     */
    public AnswerResponse(int id, String answer, String createdDate, String updatedDate, Integer polls) {
        this.id = id;
        this.answer = answer;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.polls = polls;
    }
}
