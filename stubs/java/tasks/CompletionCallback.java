// Stands for Play services Continuation; hands on to it.
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public interface CompletionCallback extends Continuation<Object, Object> {
   Object onTaskCompleted(Deferred task);

   @Override
   default Object then(Task<Object> task) {
      return onTaskCompleted(new Deferred<>(task));
   }
}
