/*
 * Describes one poll read from JSON: its id, the question, two date strings and the list of
 * AnswerResponse options. equals compares all five fields without failing on null, and hashCode
 * mixes the same five in the same order. The answers list takes part through List equality and
 * hashing. As a result, two polls differ as soon as any answer's id, text, dates or polls count
 * differs.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashSteps;

public final class PollResponse {

    @SerializedName("id")
    private final int id;

    @SerializedName("question")
    private final String question;

    @SerializedName("createdDate")
    private final String createdDate;

    @SerializedName("updatedDate")
    private final String updatedDate;

    @SerializedName("answers")
    private final List<AnswerResponse> answers;

    /**
     * Stores the arguments as given, without null checks. The answers list is kept by reference,
     * so later changes to that list change this poll's equality and hash.
     */
    public PollResponse(int id, String question, String createdDate, String updatedDate, List<AnswerResponse> answers) {
        this.id = id;
        this.question = question;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.answers = answers;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PollResponse)) {
            return false;
        }
        PollResponse pollResponse = (PollResponse) obj;
        if (this.id != pollResponse.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.question, pollResponse.question)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdDate, pollResponse.createdDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedDate, pollResponse.updatedDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.answers, pollResponse.answers)) {
            return false;
        }
        return true;
    }

    public final List<AnswerResponse> getAnswers() {
        return this.answers;
    }

    public final int getId() {
        return this.id;
    }

    public final String getQuestion() {
        return this.question;
    }

    @Override
    public final int hashCode() {
        // The scalar fields nest from the inside out: id * 31 first, then question, createdDate
        // and updatedDate through HashSteps.addThenMultiply. answers.hashCode() is added last,
        // which dereferences the list, so hashCode needs it non-null.
        return this.answers.hashCode() + HashSteps.addThenMultiply(this.updatedDate, HashSteps.addThenMultiply(this.createdDate, HashSteps.addThenMultiply(this.question, this.id * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PollResponse(id=");
        builder.append(this.id);
        builder.append(", question=");
        builder.append(this.question);
        builder.append(", createdDate=");
        builder.append(this.createdDate);
        builder.append(", updatedDate=");
        builder.append(this.updatedDate);
        builder.append(", answers=");
        builder.append(this.answers);
        builder.append(')');
        return builder.toString();
    }
}
