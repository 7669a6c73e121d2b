// Stands for Facebook's CodelessManager as the component the crash shield marks; its flag is CodelessManager's own.
package tracking;

public final class TrackingState {
   public static final TrackingState INSTANCE = new TrackingState();

   private TrackingState() {
   }
}
