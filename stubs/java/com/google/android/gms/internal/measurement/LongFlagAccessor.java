// Plain stand-in for a play-services-measurement flag accessor: the real one reads a server-set flag, which can't run here, so value() answers as for an unset flag, 0; flags() gives the flags.
package com.google.android.gms.internal.measurement;

public final class LongFlagAccessor {
    public static final LongFlagAccessor INSTANCE = new LongFlagAccessor();

    public LongFlagAccessor flags() {
        return this;
    }

    public long value() {
        return 0L;
    }
}
