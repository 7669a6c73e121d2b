package app.style;

import d0.f_2;

import g0.w_2;

public final class SpacingDefaults {
    public static final w_2 spacing;

    static {
        // Three spacing steps in increasing order: 8, 16 and 24.
        spacing = new w_2(f_2.b(8), f_2.b(16), f_2.b(24));
    }
}
