// Stands for media3 Util.SDK_INT.
package playutil;

import androidx.media3.common.util.Util;

public final class Platform {
   public static final int sdkVersion = Util.SDK_INT;

   private Platform() {
   }
}
