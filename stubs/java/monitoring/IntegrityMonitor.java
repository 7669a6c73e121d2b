// Stands for Facebook's InAppPurchaseManager: startTracking (handed on); its flag is InAppPurchaseManager's own.
package monitoring;

import com.facebook.appevents.iap.InAppPurchaseManager;

public final class IntegrityMonitor {
   public static final IntegrityMonitor INSTANCE = new IntegrityMonitor();

   private IntegrityMonitor() {
   }

   public static void initialize() {
      InAppPurchaseManager.startTracking();
   }
}
