/*
 * Maps string names to Entry values. Equality and hashing come from that map, and iteration yields
 * name-entry pairs. Builder starts from a mutable copy of an existing instance's entries.
 */
package app.request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Named parameters for a request, each held as an [Entry].
 */
public final class Parameters implements Iterable<Pair<? extends String, ? extends Parameters.Entry>>, kotlin.jvm.internal.markers.KMappedMarker {

    public static final Parameters EMPTY = new Parameters();
    public final Map<String, Entry> entries;

    /**
     * Keeps the caller's map itself, so later changes to that map show through this instance.
     */
    public Parameters(Map<String, Entry> entries, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.entries = entries;
    }

    public Parameters() {
        Map<String, Entry> map = MapsKt.emptyMap();
        this.entries = map;
    }

    @Override
    public final int hashCode() {
        return entries.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof Parameters) && Intrinsics.areEqual(entries, ((Parameters) other).entries);
    }

    @Override
    public final Iterator<Pair<? extends String, ? extends Entry>> iterator() {
        // Builds a new list of pairs on every call, in the map's own iteration order. Removing
        // through the returned iterator changes only that list, not the entries.
        Map<String, Entry> map = entries;
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry<String, Entry> next : map.entrySet()) {
            arrayList.add(new Pair(next.getKey(), next.getValue()));
        }
        return arrayList.iterator();
    }

    @Override
    public final String toString() {
        return "Parameters(entries=" + entries + ')';
    }

    public static final class Builder {
        public final LinkedHashMap entries;

        public Builder(Parameters parameters) {
            // toMutableMap returns a new LinkedHashMap, so changes made through the builder never
            // reach the source Parameters.
            this.entries = (LinkedHashMap) MapsKt.toMutableMap(parameters.entries);
        }
    }

    /**
     * equals compares only constant nulls, so any Entry equals any other Entry, and every Entry
     * hashes to 0. As a result, two Parameters with the same names compare equal.
     */
    public static final class Entry {
        @Override
        public final int hashCode() {
            return 0;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof Entry) {
                return Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual((Object) null, null);
            }
            return false;
        }

        @Override
        public final String toString() {
            return "Entry(value=null, memoryCacheKey=null)";
        }
    }
}
