// Stands for media3 Util.SDK_INT.
package mediautil;

import androidx.media3.common.util.Util;

public final class DeviceUtil {
   public static final int SDK_INT = Util.SDK_INT;

   private DeviceUtil() {
   }
}
