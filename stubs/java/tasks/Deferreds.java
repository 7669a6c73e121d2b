// Stands for Play services Tasks (whenAllComplete, forResult); hands on to it.
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;

public final class Deferreds {
   private Deferreds() {
   }

   public static Deferred<List<Task<?>>> allOf(Deferred<?>... deferreds) {
      Task<?>[] tasks = new Task<?>[deferreds.length];
      for (int i = 0; i < deferreds.length; i++) {
         tasks[i] = deferreds[i].task;
      }
      return new Deferred<>(Tasks.whenAllComplete(tasks));
   }

   public static <T> Deferred<T> completed(T result) {
      return new Deferred<>(Tasks.forResult(result));
   }
}
