// Stands for Play services Task (abstract there); wraps and hands on to one.
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public final class Deferred<T> {
   public final Task<T> task;

   public Deferred(Task<T> task) {
      this.task = task;
   }

   public <R> Deferred<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation) {
      return new Deferred<>(task.continueWithTask(executor, continuation));
   }
}
