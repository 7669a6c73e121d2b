// Stands for media3 Assertions.checkArgument; hands on to it.
package mediautil;

import androidx.media3.common.util.Assertions;

public final class ArgumentChecks {
   private ArgumentChecks() {
   }

   public static void checkArgument(boolean expression) {
      Assertions.checkArgument(expression);
   }
}
