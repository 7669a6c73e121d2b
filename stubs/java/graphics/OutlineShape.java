// Stand-in for androidx.compose.ui.graphics.Shape.
package graphics;

public interface OutlineShape {
}
