// Stands for Play services SuccessContinuation; hands on to it.
package tasks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public interface SuccessCallback extends SuccessContinuation<Object, Object> {
   Deferred onSuccessTask(Object value);

   @Override
   default Task<Object> then(Object value) {
      return onSuccessTask(value).task;
   }
}
