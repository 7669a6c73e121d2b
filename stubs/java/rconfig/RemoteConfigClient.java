// Stands for FirebaseRemoteConfig (firebase-config is not served): its activated and fetched config caches and executor.
package rconfig;

import configdata.ConfigContainer;
import java.util.concurrent.Executor;
import tasks.Deferred;
import tasks.Deferreds;

public final class RemoteConfigClient {
   public final Executor executor;
   public volatile ConfigContainer activated;
   public volatile ConfigContainer fetched;
   public final java.util.function.Supplier<Deferred<ConfigContainer>> activatedCache = () -> Deferreds.completed(activated);
   public final java.util.function.Supplier<Deferred<ConfigContainer>> fetchedCache = () -> Deferreds.completed(fetched);

   public RemoteConfigClient(Executor executor) {
      this.executor = executor;
   }
}
