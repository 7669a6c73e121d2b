// Stands for FirebaseRemoteConfig.activate()'s continuation (kind 2): activates the fetched configs when they are newer.
package persistence;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import configdata.ConfigContainer;
import java.util.List;
import rconfig.RemoteConfigClient;

public final class MultiCallback implements Continuation<List<Task<?>>, Task<Boolean>> {
   public final RemoteConfigClient client;
   public final Task<ConfigContainer> activated;
   public final Task<ConfigContainer> fetched;

   public MultiCallback(RemoteConfigClient client, Task<ConfigContainer> activated, Task<ConfigContainer> fetched, int kind) {
      this.client = client;
      this.activated = activated;
      this.fetched = fetched;
   }

   @Override
   public Task<Boolean> then(Task<List<Task<?>>> allDone) {
      if (!fetched.isSuccessful() || fetched.getResult() == null) {
         return Tasks.forResult(false);
      }
      ConfigContainer fresh = fetched.getResult();
      ConfigContainer current = activated.isSuccessful() ? activated.getResult() : null;
      if (current != null && current.fetchTimeMs >= fresh.fetchTimeMs) {
         return Tasks.forResult(false);
      }
      // Only this in-memory field changes; FirebaseRemoteConfig also stores the container in its
      // activated cache and clears the fetched cache.
      client.activated = fresh;
      return Tasks.forResult(true);
   }
}
