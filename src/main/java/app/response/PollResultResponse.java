package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a room string, an int totalPolls and a list of AnswerResponse entries, read from the JSON
 * keys of the same names. equals and hashCode both use all three fields in that order.
 */
public final class PollResultResponse {

    @SerializedName("room")
    private final String room;

    @SerializedName("totalPolls")
    private final int totalPolls;

    @SerializedName("answers")
    private final List<AnswerResponse> answers;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PollResultResponse)) {
            return false;
        }
        PollResultResponse pollResultResponse = (PollResultResponse) obj;
        if (!Intrinsics.areEqual(this.room, pollResultResponse.room)) {
            return false;
        }
        if (this.totalPolls != pollResultResponse.totalPolls) {
            return false;
        }
        if (!Intrinsics.areEqual(this.answers, pollResultResponse.answers)) {
            return false;
        }
        return true;
    }

    public final List<AnswerResponse> getAnswers() {
        return this.answers;
    }

    public final int getTotalPolls() {
        return this.totalPolls;
    }

    @Override
    public final int hashCode() {
        // Example: room "a" (String hash 97), totalPolls 3 and an empty answers list (List hash 1)
        // give ((97 * 31) + 3) * 31 + 1 = 93311. room and answers are dereferenced, so both must
        // be non-null.
        return this.answers.hashCode() + (((this.room.hashCode() * 31) + this.totalPolls) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PollResultResponse(room=");
        builder.append(this.room);
        builder.append(", totalPolls=");
        builder.append(this.totalPolls);
        builder.append(", answers=");
        builder.append(this.answers);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Keeps the answers list by reference, without copying it or checking for null.
     */
    public PollResultResponse(String room, int totalPolls, List<AnswerResponse> answers) {
        this.room = room;
        this.totalPolls = totalPolls;
        this.answers = answers;
    }
}
