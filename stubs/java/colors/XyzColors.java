// Stand-in for androidx.core.graphics.ColorUtils.XYZToColor, handed on.
package colors;

import androidx.core.graphics.ColorUtils;

public final class XyzColors {
    public static int toArgb(double x, double y, double z) {
        return ColorUtils.XYZToColor(x, y, z);
    }
}
