// Stands for Facebook's MetadataIndexer object.
package signals;

public final class SignalCollector {
   public static final SignalCollector INSTANCE = new SignalCollector();

   private SignalCollector() {
   }
}
