/*
 * Holds one notification read from JSON: two nullable Integer ids (newFeedId and streamingId), an
 * image, a title, a description, its own int id, a creation date string, a web-only flag and a
 * streaming status string. equals compares all nine fields in declaration order, and hashCode
 * mixes the same nine in the same order. Unlike most classes here, the int id therefore sits in
 * the middle of the hash chain instead of seeding it. Only id and isWebOnly use ==; the rest go
 * through Intrinsics.areEqual.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import text.StringBuilderEnds;
import kotlin.jvm.internal.Intrinsics;
import hashing.HashSteps;

public final class NotificationResponse {

    /**
     * Either id may be absent. It then stays null rather than 0, and equals tells the two apart.
     */
    @SerializedName("newFeedId")
    private Integer newFeedId;

    @SerializedName("streamingId")
    private Integer streamingId;

    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * A primitive int, so a missing id key leaves it 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("createdDate")
    private String createdDate;

    /**
     * A missing isWebOnly key leaves this false, and hashing maps it to 1 or 0.
     */
    @SerializedName("isWebOnly")
    private boolean isWebOnly;

    @SerializedName("streamingStatus")
    private String streamingStatus;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationResponse)) {
            return false;
        }
        NotificationResponse notificationResponse = (NotificationResponse) obj;
        if (!Intrinsics.areEqual(this.newFeedId, notificationResponse.newFeedId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamingId, notificationResponse.streamingId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, notificationResponse.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, notificationResponse.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, notificationResponse.description)) {
            return false;
        }
        if (this.id != notificationResponse.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdDate, notificationResponse.createdDate)) {
            return false;
        }
        if (this.isWebOnly != notificationResponse.isWebOnly) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamingStatus, notificationResponse.streamingStatus)) {
            return false;
        }
        return true;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final Integer getNewFeedId() {
        return this.newFeedId;
    }

    public final Integer getStreamingId() {
        return this.streamingId;
    }

    public final String getStreamingStatus() {
        return this.streamingStatus;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        Integer newFeedId = this.newFeedId;
        int statusHash = 0;
        // The chain starts from newFeedId alone with no seed, so null gives 0, and newFeedId 5
        // gives 5 * 31 = 155.
        int newFeedIdHash = (newFeedId == null ? 0 : newFeedId.hashCode()) * 31;
        Integer streamingId = this.streamingId;
        int streamingIdHash = (newFeedIdHash + (streamingId == null ? 0 : streamingId.hashCode())) * 31;
        String image = this.image;
        int imageHash = (streamingIdHash + (image == null ? 0 : image.hashCode())) * 31;
        // title goes through HashSteps.addThenMultiply with imageHash as its starting value, and
        // the next line nests description the same way.
        int titleHash = HashSteps.addThenMultiply(this.title, imageHash, 31);
        // id is added to the result of the description step and multiplied by 31 before
        // createdDate is folded in; for example, a description step of 1000 with id 7 gives (1000
        // + 7) * 31 = 31217.
        int createdDateHash = HashSteps.addThenMultiply(this.createdDate, (HashSteps.addThenMultiply(this.description, titleHash, 31) + this.id) * 31, 31);
        int webOnlyHash = (createdDateHash + (this.isWebOnly ? 1 : 0)) * 31;
        String streamingStatus = this.streamingStatus;
        // streamingStatus is added last without a multiply, and null adds 0.
        if (streamingStatus != null) {
            statusHash = streamingStatus.hashCode();
        }
        return webOnlyHash + statusHash;
    }

    public final boolean isWebOnly() {
        return this.isWebOnly;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NotificationResponse(newFeedId=");
        builder.append(this.newFeedId);
        builder.append(", streamingId=");
        builder.append(this.streamingId);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", createdDate=");
        builder.append(this.createdDate);
        builder.append(", isWebOnly=");
        builder.append(this.isWebOnly);
        builder.append(", streamingStatus=");
        // streamingStatus and ')' finish the text through StringBuilderEnds.appendStringAndClose,
        // and its returned String is the result.
        return StringBuilderEnds.appendStringAndClose(builder, this.streamingStatus, ')');
    }
}
