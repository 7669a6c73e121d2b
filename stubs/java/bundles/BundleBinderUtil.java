// Stands for media3 BundleUtil.getBinder; hands on to Bundle.getBinder.
package bundles;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleBinderUtil {
   private BundleBinderUtil() {
   }

   public static IBinder getBinder(Bundle bundle, String key) {
      return bundle.getBinder(key);
   }
}
