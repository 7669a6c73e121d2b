// Stand-in for androidx.compose.ui.graphics.AndroidPath: a Path backed by android.graphics.Path.
package graphics;

public final class PlatformPath implements DrawPath {
    public final android.graphics.Path path;

    public PlatformPath(android.graphics.Path path) {
        this.path = path;
    }
}
