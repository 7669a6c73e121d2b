// Stand-in for androidx.compose.ui.unit.Density (R8 name e2.c_2).
package e2;

public interface c_2 {
    float getDensity();

    float getFontScale();
}
