// Stands for Facebook's CrashShieldHandler: once enabled, a component that throws is marked and skipped afterwards.
package shield;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ExceptionShield {
   public static final ExceptionShield INSTANCE = new ExceptionShield();
   public static boolean enabled;
   private static final Set<Object> shielded = Collections.synchronizedSet(new HashSet<>());

   private ExceptionShield() {
   }

   public static boolean isShielded(Object component) {
      return shielded.contains(component);
   }

   public static void handleThrowable(Throwable error, Object component) {
      if (enabled) {
         shielded.add(component);
      }
   }
}
