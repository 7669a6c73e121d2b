package app.style;

import mg.f_2;

public final class ColorDefaults {
    public static final long black;
    public static final long ivory;
    public static final long red;
    public static final long snow;
    public static final long white;

    static {
        snow = f_2.e(4293759748L);
        white = f_2.e(4294967295L);
        // ivory and white are built from the same value, so they are identical.
        ivory = f_2.e(4294967295L);
        black = f_2.e(4278190080L);
        red = f_2.e(4294901760L);
    }
}
