// Stands for a third R8 merged-lambda class: Facebook's ANR-report feature callback.
package bundle.media;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.anrreport.ANRHandler;

public final class CallbackDispatcher {
   public static final FeatureManager.Callback ANR_REPORT_CALLBACK = enabled -> {
      if (enabled) {
         ANRHandler.enable();
      }
   };

   private CallbackDispatcher() {
   }
}
