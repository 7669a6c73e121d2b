// Stands for Facebook Utility.isDataProcessingRestricted; hands on to it.
package utility;

import com.facebook.internal.Utility;

public final class SdkUtil {
   private SdkUtil() {
   }

   public static boolean isRestricted() {
      return Utility.isDataProcessingRestricted();
   }
}
