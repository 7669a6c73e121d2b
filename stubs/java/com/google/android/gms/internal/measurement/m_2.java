// Stand-in for a play-services-measurement flag accessor (R8 name m_2): a() gives the flags, b() the flag's value.
package com.google.android.gms.internal.measurement;

public final class m_2 {
    public static final m_2 C = new m_2();
    public volatile Object value;

    public m_2 a() {
        return this;
    }

    public Object b() {
        return value;
    }
}
