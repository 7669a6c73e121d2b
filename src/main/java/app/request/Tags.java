/*
 * Wraps a map from classes to tag objects, and equality, hashing and text form all come from that
 * map. EMPTY holds an empty map.
 */
package app.request;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * A mapping from [Class] to tag values.
 */
public final class Tags {

    public static final Companion Companion;
    public static final Tags EMPTY;
    public final Map<Class<?>, Object> tags;

    static {
        Companion = new Companion();
        EMPTY = new Tags(MapsKt.emptyMap());
    }

    public Tags(Map tags, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.tags = tags;
    }

    public Tags(Map<Class<?>, ? extends Object> tags) {
        // The unchecked cast only widens the value type. The caller's map is kept as it is and is
        // not copied.
        this.tags = (Map<Class<?>, Object>) tags;
    }


    public static final class Companion {
    }

    @Override
    public final int hashCode() {
        return this.tags.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Tags) || !Intrinsics.areEqual(this.tags, ((Tags) other).tags)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "Tags(tags=" + this.tags + ')';
    }
}
