// Stands for com.facebook.FacebookSdk; hands on to it.
package sdk;

import com.facebook.FacebookSdk;
import java.util.concurrent.Executor;

public final class SdkEnvironment {
   public static final SdkEnvironment INSTANCE = new SdkEnvironment();

   private SdkEnvironment() {
   }

   public static boolean isInitialized() {
      return FacebookSdk.isInitialized();
   }

   public static Executor getExecutor() {
      return FacebookSdk.getExecutor();
   }

   public static String getApplicationId() {
      return FacebookSdk.getApplicationId();
   }
}
