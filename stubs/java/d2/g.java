// Stand-in for androidx.compose.ui.text.style.TextGeometricTransform (R8 name d2.g): a = scaleX.
package d2;

public final class g {
    public final float a;

    public g(float scaleX) {
        this.a = scaleX;
    }
}
