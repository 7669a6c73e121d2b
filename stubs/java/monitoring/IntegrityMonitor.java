// Stands for Facebook's InAppPurchaseManager: its enabled flag and startTracking (handed on).
package monitoring;

import com.facebook.appevents.iap.InAppPurchaseManager;
import java.util.concurrent.atomic.AtomicBoolean;

public final class IntegrityMonitor {
   public static final IntegrityMonitor INSTANCE = new IntegrityMonitor();
   public static final AtomicBoolean enabled = new AtomicBoolean(false);

   private IntegrityMonitor() {
   }

   public static void initialize() {
      InAppPurchaseManager.startTracking();
   }
}
