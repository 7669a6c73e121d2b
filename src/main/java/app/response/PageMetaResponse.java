/*
 * Holds the paging numbers used by the list responses: total, current page and last page as ints,
 * and previous and next page as nullable Integers. Only currentPage and nextPage have getters; the
 * other three fields are read only by equals, hashCode and toString. hashCode is written out
 * entirely inline, so its value can be traced by hand from the five fields.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import format.IntBuilderEnds;
import kotlin.jvm.internal.Intrinsics;

public final class PageMetaResponse {

    @SerializedName("total")
    private int total;

    /**
     * previousPage and nextPage are Integers, so a missing value stays null, and equals keeps null
     * distinct from 0.
     */
    @SerializedName("previousPage")
    private Integer previousPage;

    @SerializedName("lastPage")
    private int lastPage;

    @SerializedName("nextPage")
    private Integer nextPage;

    @SerializedName("currentPage")
    private int currentPage;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageMetaResponse)) {
            return false;
        }
        PageMetaResponse pageMetaResponse = (PageMetaResponse) obj;
        if (this.total != pageMetaResponse.total) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previousPage, pageMetaResponse.previousPage)) {
            return false;
        }
        if (this.lastPage != pageMetaResponse.lastPage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextPage, pageMetaResponse.nextPage)) {
            return false;
        }
        if (this.currentPage != pageMetaResponse.currentPage) {
            return false;
        }
        return true;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    /**
     * Returns null when nextPage is absent, so callers must check before unboxing.
     */
    public final Integer getNextPage() {
        return this.nextPage;
    }

    @Override
    public final int hashCode() {
        int totalHash = this.total * 31;
        Integer previousPage = this.previousPage;
        int nextPageHash = 0;
        // Example: total 10, previousPage null and lastPage 2 give ((310 + 0) * 31 + 2) * 31 =
        // 297972.
        int lastPageHash = (((totalHash + (previousPage == null ? 0 : previousPage.hashCode())) * 31) + this.lastPage) * 31;
        Integer nextPage = this.nextPage;
        if (nextPage != null) {
            nextPageHash = nextPage.hashCode();
        }
        // Continuing with nextPage 2 and currentPage 1: (297972 + 2) * 31 + 1 = 9237195. This is
        // plain int arithmetic, so large values wrap around without error.
        return ((lastPageHash + nextPageHash) * 31) + this.currentPage;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PageMetaResponse(total=");
        builder.append(this.total);
        builder.append(", previousPage=");
        builder.append(this.previousPage);
        builder.append(", lastPage=");
        builder.append(this.lastPage);
        builder.append(", nextPage=");
        builder.append(this.nextPage);
        builder.append(", currentPage=");
        // currentPage and ')' finish the text through IntBuilderEnds.appendIntAndClose, and its
        // returned String is the result.
        return IntBuilderEnds.appendIntAndClose(builder, this.currentPage, ')');
    }
}
