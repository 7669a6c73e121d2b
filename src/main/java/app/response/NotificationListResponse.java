/*
 * Wraps one page of notifications: the JSON key data fills notifications, and meta carries a
 * PageMetaResponse with the paging numbers. equals compares the list and then meta without failing
 * on null, and hashCode mixes them in that order, so equal pages hash alike.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationListResponse {

    @SerializedName("data")
    private List<NotificationResponse> notifications;

    @SerializedName("meta")
    private PageMetaResponse meta;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationListResponse)) {
            return false;
        }
        NotificationListResponse notificationListResponse = (NotificationListResponse) obj;
        if (!Intrinsics.areEqual(this.notifications, notificationListResponse.notifications)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meta, notificationListResponse.meta)) {
            return false;
        }
        return true;
    }

    public final PageMetaResponse getMeta() {
        return this.meta;
    }

    public final List<NotificationResponse> getNotifications() {
        return this.notifications;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so hashCode needs them non-null. The result is the list
        // hash times 31 plus the meta hash; for example, an empty list (hash 1) gives 31 +
        // meta.hashCode().
        return this.meta.hashCode() + (this.notifications.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NotificationListResponse(notifications=");
        builder.append(this.notifications);
        builder.append(", meta=");
        builder.append(this.meta);
        builder.append(')');
        return builder.toString();
    }
}
