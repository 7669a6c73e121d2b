// Stand-in for androidx.compose.ui.graphics.Path.
package graphics;

public interface DrawPath {
}
