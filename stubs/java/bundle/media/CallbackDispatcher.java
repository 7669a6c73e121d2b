// Stands for a third R8 merged-lambda class: MediaItem.RequestMetadata's creator and Facebook's ANR-report feature callback.
package bundle.media;

import androidx.media3.common.Bundleable;
import androidx.media3.common.MediaItem;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.anrreport.ANRHandler;

public final class CallbackDispatcher {
   public static final Bundleable.Creator<MediaItem.RequestMetadata> REQUEST_METADATA_CREATOR = MediaItem.RequestMetadata::fromBundle;

   public static final FeatureManager.Callback ANR_REPORT_CALLBACK = enabled -> {
      if (enabled) {
         ANRHandler.enable();
      }
   };

   private CallbackDispatcher() {
   }
}
