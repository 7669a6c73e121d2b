// Stand-in for androidx.compose.ui.text.font.FontFamily (R8 name x1.f_2): b_2 = FontFamily.Resolver.
package x1;

public final class f_2 {
    public interface b_2 {
    }
}
