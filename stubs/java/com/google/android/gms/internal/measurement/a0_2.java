// Stand-in for a play-services-measurement flag accessor (R8 name a0_2): a() gives the flags, b() the flag's value.
package com.google.android.gms.internal.measurement;

public final class a0_2 {
    public static final a0_2 C = new a0_2();
    public volatile long value;

    public a0_2 a() {
        return this;
    }

    public long b() {
        return value;
    }
}
