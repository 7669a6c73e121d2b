// Stands for Facebook's ExceptionAnalyzer.enabled flag.
package monitoring;

public final class MonitorState {
   public static boolean crashShieldEnabled;

   private MonitorState() {
   }
}
