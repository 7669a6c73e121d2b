// Stand-in for R8-renamed androidx.compose.material.Shapes: builds and holds the real Shapes.
package g0;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material.Shapes;

public final class w_2 {
    public final Shapes shapes;

    public w_2(CornerBasedShape small, CornerBasedShape medium, CornerBasedShape large) {
        shapes = new Shapes(small, medium, large);
    }
}
