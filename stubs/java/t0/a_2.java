// Stand-in for androidx.compose.ui.Alignment (R8 name t0.a_2).
package t0;

public interface a_2 {
}
