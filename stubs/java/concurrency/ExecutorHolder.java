// Stands for Crashlytics Utils.TASK_CONTINUATION_EXECUTOR_SERVICE.
package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
   public static final ExecutorService executor = Executors.newSingleThreadExecutor();

   private ExecutorHolder() {
   }
}
