// Stands for Facebook's ActivityLifecycleTracker object.
package eventsetup;

public final class EventSetupManager {
   public static final EventSetupManager INSTANCE = new EventSetupManager();

   private EventSetupManager() {
   }
}
