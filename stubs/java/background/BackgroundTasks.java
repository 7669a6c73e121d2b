// Stands for Facebook MetadataIndexer.enable()'s background task; hands on to MetadataIndexer.
package background;

import com.facebook.appevents.aam.MetadataIndexer;

public final class BackgroundTasks {
   public static final Runnable UPDATE_TASK = MetadataIndexer::enable;

   private BackgroundTasks() {
   }
}
