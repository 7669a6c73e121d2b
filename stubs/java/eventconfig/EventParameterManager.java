// Stand-in for Facebook's SensitiveParamsManager: event names and parameters to filter; its server settings are not rebuilt.
package eventconfig;

import java.util.HashMap;
import java.util.HashSet;

public final class EventParameterManager {
   public static final EventParameterManager INSTANCE = new EventParameterManager();
   public static HashSet<String> eventNames = new HashSet<>();
   public static HashMap<String, HashSet<String>> eventParameters = new HashMap<>();
   public static boolean enabled;

   private EventParameterManager() {
   }

   /** Loads the names and parameters; the settings service that supplies them is not rebuilt, so they keep what they hold. */
   public void initialize() {
   }
}
