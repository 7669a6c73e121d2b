// Plain stand-in for a play-services-measurement flag accessor: the real one reads a server-set flag, which can't run here, so value() answers as for an unset flag, null; flags() gives the flags.
package com.google.android.gms.internal.measurement;

public final class MeasurementFlags {
    public static final MeasurementFlags INSTANCE = new MeasurementFlags();

    public MeasurementFlags flags() {
        return this;
    }

    public Object value() {
        return null;
    }
}
