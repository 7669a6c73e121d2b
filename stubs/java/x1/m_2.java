// Stand-in for androidx.compose.ui.text.font.FontWeight (R8 name x1.m_2): H = Normal (400).
package x1;

public final class m_2 {
    public static final m_2 H = new m_2(400);
    public final int weight;

    public m_2(int weight) {
        this.weight = weight;
    }
}
