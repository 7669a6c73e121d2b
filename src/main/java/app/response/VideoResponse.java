/*
 * Mirrors a nested JSON video description read by Gson. A request branch leads through files, hls
 * and cdns to two URL holders, and a video branch holds width and height. Each nested class holds
 * one level and has only getters, so a caller reaches a stream URL by chaining getRequest,
 * getFiles, getHls, getCdns, then getAkFire or getSkyFire, then getUrl. Every level has value
 * equality, a hash and a string form built from its own fields, so comparing two responses
 * compares the whole tree.
 */
package app.response;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class VideoResponse {
    /**
     * Gson leaves a field null when its key is missing from the JSON, so each step of the getter
     * chain may return null and needs a check before the next call.
     */
    @SerializedName("request")
    private Request request;
    @SerializedName("video")
    private Video video;

    public final Request getRequest() {
        return this.request;
    }

    public final Video getVideo() {
        return this.video;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("VideoResponse(request=");
        stringBuilder.append(this.request);
        stringBuilder.append(", video=");
        stringBuilder.append(this.video);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoResponse)) {
            return false;
        }
        VideoResponse other = (VideoResponse) object;
        if (!Intrinsics.areEqual(this.request, other.request)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.video, other.video)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Dereferences both request and video directly, so both must be non-null. The hash
        // recurses into the nested classes' own hashCode methods.
        return this.request.hashCode() * 31 + this.video.hashCode();
    }

    /**
     * Single-field wrapper for the files object; its equals and hashCode defer entirely to Files.
     */
    public static final class Request {
        @SerializedName("files")
        private Files files;

        public final Files getFiles() {
            return this.files;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Request(files=");
            stringBuilder.append(this.files);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Request)) {
                return false;
            }
            Request other = (Request) object;
            if (!Intrinsics.areEqual(this.files, other.files)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Calls files.hashCode() directly, so hashing needs a non-null files, while equals
            // accepts null on both sides through Intrinsics.areEqual.
            return this.files.hashCode();
        }
    }

    /**
     * Holds the hls object from the JSON files key; equality and hash depend only on it.
     */
    public static final class Files {
        @SerializedName("hls")
        private Hls hls;

        public final Hls getHls() {
            return this.hls;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Files(hls=");
            stringBuilder.append(this.hls);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Files)) {
                return false;
            }
            Files other = (Files) object;
            if (!Intrinsics.areEqual(this.hls, other.hls)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.hls.hashCode();
        }
    }

    /**
     * Holds the cdns object. The same null rules apply as in Files: equals accepts nulls, but
     * hashCode needs a non-null cdns.
     */
    public static final class Hls {
        @SerializedName("cdns")
        private Cdns cdns;

        public final Cdns getCdns() {
            return this.cdns;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Hls(cdns=");
            stringBuilder.append(this.cdns);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Hls)) {
                return false;
            }
            Hls other = (Hls) object;
            if (!Intrinsics.areEqual(this.cdns, other.cdns)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.cdns.hashCode();
        }
    }

    /**
     * Maps two differently named JSON delivery entries onto the same Fire type, so both expose a
     * URL the same way.
     */
    public static final class Cdns {
        @SerializedName("akfire_interconnect_quic")
        private Fire akFire;
        @SerializedName("fastly_skyfire")
        private Fire skyFire;

        /**
         * Getters return the stored Fire directly; either may be null when its key is absent.
         */
        public final Fire getAkFire() {
            return this.akFire;
        }

        public final Fire getSkyFire() {
            return this.skyFire;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Cdns(akFire=");
            stringBuilder.append(this.akFire);
            stringBuilder.append(", skyFire=");
            stringBuilder.append(this.skyFire);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Cdns)) {
                return false;
            }
            Cdns other = (Cdns) object;
            if (!Intrinsics.areEqual(this.akFire, other.akFire)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.skyFire, other.skyFire)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // This is the only level whose hash accepts nulls: a missing entry adds 0, so with
            // akFire absent the result is just the skyFire hash.
            Fire fire = this.akFire;
            int skyFireHash = 0;
            int akFireHash = fire == null ? 0 : fire.hashCode();
            fire = this.skyFire;
            if (fire != null) {
                skyFireHash = fire.hashCode();
            }
            return akFireHash * 31 + skyFireHash;
        }
    }

    /**
     * Leaf of the request branch, holding one URL string; its equality and hash are those of the
     * string.
     */
    public static final class Fire {
        @SerializedName("url")
        private String url;

        public final String getUrl() {
            return this.url;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Fire(url=");
            stringBuilder.append(this.url);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Fire)) {
                return false;
            }
            Fire other = (Fire) object;
            if (!Intrinsics.areEqual(this.url, other.url)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // url must be non-null here because it is dereferenced directly.
            return this.url.hashCode();
        }
    }

    /**
     * Frame size read from the JSON width and height keys; as primitives, both stay 0 when Gson
     * finds no key.
     */
    public static final class Video {
        @SerializedName("height")
        private int height;
        @SerializedName("width")
        private int width;

        public final int getHeight() {
            return this.height;
        }

        public final int getWidth() {
            return this.width;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            // Prints width before height, matching the comparison order in equals.
            stringBuilder.append("Video(width=");
            stringBuilder.append(this.width);
            stringBuilder.append(", height=");
            stringBuilder.append(this.height);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Video)) {
                return false;
            }
            Video other = (Video) object;
            if (this.width != other.width) {
                return false;
            }
            if (this.height != other.height) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // For a width of 1920 and a height of 1080 this gives 1920 * 31 + 1080 = 60600.
            // Swapped values give 1080 * 31 + 1920 = 35400, so the order matters.
            return this.width * 31 + this.height;
        }
    }
}
