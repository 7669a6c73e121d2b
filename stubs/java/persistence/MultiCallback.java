// Stands for FirebaseRemoteConfig.activate()'s continuation (kind 2): activates the fetched configs when they are newer.
package persistence;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import configdata.ConfigContainer;
import java.util.List;
import rconfig.RemoteConfigClient;
import tasks.Deferred;

public final class MultiCallback implements Continuation<List<Task<?>>, Task<Boolean>> {
   public final RemoteConfigClient client;
   public final Deferred<ConfigContainer> activated;
   public final Deferred<ConfigContainer> fetched;

   public MultiCallback(RemoteConfigClient client, Deferred<ConfigContainer> activated, Deferred<ConfigContainer> fetched, int kind) {
      this.client = client;
      this.activated = activated;
      this.fetched = fetched;
   }

   @Override
   public Task<Boolean> then(Task<List<Task<?>>> allDone) {
      Task<ConfigContainer> fetchedTask = fetched.task;
      Task<ConfigContainer> activatedTask = activated.task;
      if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
         return Tasks.forResult(false);
      }
      ConfigContainer fresh = fetchedTask.getResult();
      ConfigContainer current = activatedTask.isSuccessful() ? activatedTask.getResult() : null;
      if (current != null && current.fetchTimeMs >= fresh.fetchTimeMs) {
         return Tasks.forResult(false);
      }
      client.activated = fresh;
      return Tasks.forResult(true);
   }
}
