// Stands for FirebaseRemoteConfig (firebase-config is not served): its activated and fetched config caches and executor.
package rconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import configdata.ConfigContainer;
import java.util.concurrent.Executor;

public final class RemoteConfigClient {
   public final Executor executor;
   public volatile ConfigContainer activated;
   public volatile ConfigContainer fetched;
   public final java.util.function.Supplier<Task<ConfigContainer>> activatedCache = () -> Tasks.forResult(activated);
   public final java.util.function.Supplier<Task<ConfigContainer>> fetchedCache = () -> Tasks.forResult(fetched);

   public RemoteConfigClient(Executor executor) {
      this.executor = executor;
   }
}
