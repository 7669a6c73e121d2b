// Stands for media3 Assertions; hands on to it.
package playutil;

import androidx.media3.common.util.Assertions;

public final class Checks {
   private Checks() {
   }

   public static <T> T checkNotNull(T reference) {
      return Assertions.checkNotNull(reference);
   }

   public static void checkState(boolean expression) {
      Assertions.checkState(expression);
   }
}
