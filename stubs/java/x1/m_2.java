// Stand-in for R8-renamed androidx.compose.ui.text.font.FontWeight: the named weights, holding the real ones.
package x1;

import androidx.compose.ui.text.font.FontWeight;

public final class m_2 {
    public static final m_2 H = new m_2(FontWeight.Companion.getNormal());
    public static final m_2 J = new m_2(FontWeight.Companion.getSemiBold());
    public static final m_2 K = new m_2(FontWeight.Companion.getBold());

    public final FontWeight weight;

    private m_2(FontWeight weight) {
        this.weight = weight;
    }
}
