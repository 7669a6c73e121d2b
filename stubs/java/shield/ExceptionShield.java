// Stands for Facebook's CrashShieldHandler under another name: hands on to it, so the shield has one registry with d9.a_2.
package shield;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class ExceptionShield {
   public static final ExceptionShield INSTANCE = new ExceptionShield();

   private ExceptionShield() {
   }

   public static boolean isShielded(Object component) {
      return CrashShieldHandler.isObjectCrashing(component);
   }

   public static void handleThrowable(Throwable error, Object component) {
      CrashShieldHandler.handleThrowable(error, component);
   }
}
