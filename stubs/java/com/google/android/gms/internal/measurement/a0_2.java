// Plain stand-in for a play-services-measurement flag accessor (R8 name a0_2): the real one reads a server-set flag, which can't run here, so b() answers as for an unset flag, 0; a() gives the flags.
package com.google.android.gms.internal.measurement;

public final class a0_2 {
    public static final a0_2 C = new a0_2();

    public a0_2 a() {
        return this;
    }

    public long b() {
        return 0L;
    }
}
