// Stands for Play services TaskCompletionSource; hands on to it.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class DeferredSource<T> {
   public final TaskCompletionSource<T> source = new TaskCompletionSource<>();

   public void complete(T result) {
      source.setResult(result);
   }
}
