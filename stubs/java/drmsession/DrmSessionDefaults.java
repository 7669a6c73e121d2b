// Stands for a static of media3 DrmSessionManager that R8 read to keep its class initialised.
package drmsession;

public final class DrmSessionDefaults {
   public static final int VALUE = 0;

   private DrmSessionDefaults() {
   }
}
