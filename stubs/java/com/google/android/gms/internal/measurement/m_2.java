// Plain stand-in for a play-services-measurement flag accessor (R8 name m_2): the real one reads a server-set flag, which can't run here, so b() answers as for an unset flag, null; a() gives the flags.
package com.google.android.gms.internal.measurement;

public final class m_2 {
    public static final m_2 C = new m_2();

    public m_2 a() {
        return this;
    }

    public Object b() {
        return null;
    }
}
