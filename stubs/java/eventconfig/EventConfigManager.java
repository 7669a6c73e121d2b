// Stand-in for a Facebook app-events manager that loads event entries and turns on when any exist; its server settings are not rebuilt.
package eventconfig;

import java.util.Collection;
import java.util.HashSet;

public final class EventConfigManager {
   public static final EventConfigManager INSTANCE = new EventConfigManager();
   public static Collection<String> entries = new HashSet<>();
   public static boolean enabled;

   private EventConfigManager() {
   }

   /** Loads the entries; the settings service that supplies them is not rebuilt, so entries keep what they hold. */
   public void initialize() {
   }
}
