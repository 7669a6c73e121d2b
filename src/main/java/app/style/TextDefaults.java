package app.style;

import g0.d0_2;

import s1.s_2;

import wg.z_2;

import x1.e_2;
import x1.h_2;
import x1.m_2;
import x1.u_2;

public final class TextDefaults {
    public static final d0_2 typography;

    static {
        e_2[] fonts = new e_2[1];
        m_2 bodyWeight = m_2.H;
        z_2.h(bodyWeight, "weight");
        // The family holds a single font, at bodyWeight.
        fonts[0] = new u_2(bodyWeight, 0, 0);
        h_2 fontFamily = new h_2(bg.h_2.W(fonts));
        m_2 titleWeight = m_2.J;
        long titleSize = r8.b_2.V(16);
        // titleStyle and bodyStyle share size 16 and differ only in weight.
        s_2 titleStyle = new s_2(0L, titleSize, titleWeight, null, null, 0L, null, null, 0L, 262137);
        long wideSpacing = r8.b_2.U(0.1);
        s_2 spacedStyle = new s_2(0L, 0L, titleWeight, null, null, wideSpacing, null, null, 0L, 262011);
        long bodySize = r8.b_2.V(16);
        s_2 bodyStyle = new s_2(0L, bodySize, bodyWeight, null, null, 0L, null, null, 0L, 262137);
        long smallSize = r8.b_2.V(14);
        long smallSpacing = r8.b_2.U(0.25);
        // smallStyle and captionStyle share size 14; smallStyle adds 0.25 letter spacing and uses
        // bodyWeight, while captionStyle uses captionWeight.
        s_2 smallStyle = new s_2(0L, smallSize, bodyWeight, null, null, smallSpacing, null, null, 0L, 262009);
        long captionSize = r8.b_2.V(14);
        m_2 captionWeight = m_2.K;
        s_2 captionStyle = new s_2(0L, captionSize, captionWeight, null, null, 0L, null, null, 0L, 262137);
        typography = new d0_2(fontFamily, titleStyle, spacedStyle, bodyStyle, smallStyle, captionStyle, 12414);
    }
}
