// Stand-in for a Facebook app-events manager whose enable() is "enabled = true; initialize()"; its server settings are not rebuilt.
package eventfilter;

public final class EventFilterManager {
   public static final EventFilterManager INSTANCE = new EventFilterManager();
   public static boolean enabled;

   private EventFilterManager() {
   }

   /** Loads the filter rules; the settings service that supplies them is not rebuilt, so none are loaded. */
   public void initialize() {
   }
}
