/*
 * Bundles several callback interfaces into one object that holds a target and an int type. Each
 * interface method casts the target to the class that method expects and acts on it.
 * invoke(Object) and then(Object) choose their branch by type. The other methods never read type,
 * so callers must pair each target with the interface the adapter is handed through. The paths
 * cover player listener dispatch, a bundle relay, remote config and installation-token task
 * chains, a scheduling pass over stored transport contexts, a latch release and a storage-state
 * reset on a SQLite database.
 */
package app.playback;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import analytics.PlaybackAnalyticsListener;
import bridge.BundleRelay;
import com.facebook.login.LoginClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import configdata.ConfigContainer;
import events.BundleListener;
import com.google.firebase.installations.InstallationTokenResult;
import persistence.EventStore;
import persistence.MultiCallback;
import androidx.media3.common.util.ListenerSet;
import rconfig.RemoteConfigClient;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import scheduling.WorkInitializer;

import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class CallbackAdapter
   implements ListenerSet.Event,
   ListenerSet.IterationFinishedEvent,
   SynchronizationGuard.CriticalSection<Object>,
   EventStore.Operation,
   BundleListener,
   Continuation<Object, Object>,
   SuccessContinuation<Object, Object> {
   /**
    * Read only by invoke(Object) and then(Object); every other method ignores it.
    */
   public final int type;
   /**
    * Cast to a different class in each method, so its runtime class must match the interface in
    * use, or the cast throws ClassCastException.
    */
   public final Object target;

   public CallbackAdapter(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void invoke(Object listener) {
      // Type 0 sends tracks and 2 the media metadata. Every other value, 1 included, calls onRelease
      // on an analytics listener.
      switch (this.type) {
         case 0:
            PlaybackInfo info = (PlaybackInfo)this.target;
            ((androidx.media3.common.Player.Listener)listener).onTracksChanged(info.trackSelectorResult.tracks);
            break;
         case 2:
            PlayerImpl.EventRelay relay = (PlayerImpl.EventRelay)this.target;
            ((androidx.media3.common.Player.Listener)listener).onMediaMetadataChanged(relay.outer.mediaMetadata);
            break;
         default:
            ((PlaybackAnalyticsListener)listener).onRelease();
      }
   }

   @Override
   public final void forwardAuthBundle(Bundle bundle) {
      ((BundleRelay)this.target).delegate.forwardAuthBundle(bundle);
   }

   @Override
   public final Task then(Object value) {
      switch (this.type) {
         case 10:
            // Type 10 reads the activated and fetched config caches, then waits for both to
            // finish, whether they succeed or fail, before MultiCallback continues on the client's
            // executor.
            RemoteConfigClient client = (RemoteConfigClient)this.target;
            Void result = (Void)value;
            Task<ConfigContainer> activated = client.activatedCache.get();
            Task<ConfigContainer> fetched = client.fetchedCache.get();
            return Tasks.whenAllComplete(activated, fetched).continueWithTask(client.executor, new MultiCallback(client, activated, fetched, 2));
         default:
            // Every other type treats the target as an HTTP connection and adds the installation
            // token as a request header. It returns a task already completed with null so the
            // chain can go on.
            URLConnection connection = (HttpURLConnection)this.target;
            InstallationTokenResult token = (InstallationTokenResult)value;
            connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token.getToken());
            return Tasks.forResult(null);
      }
   }

   @Override
   public final void invoke(Object listener, androidx.media3.common.FlagSet flags) {
      PlayerImpl player = (PlayerImpl)this.target;
      androidx.media3.common.Player.Listener playerListener = (androidx.media3.common.Player.Listener)listener;
      // Listeners get the wrapping player, not the PlayerImpl itself, along with the flags
      // gathered during the iteration.
      androidx.media3.common.Player facade = player.wrappingPlayer;
      playerListener.onEvents(facade, new androidx.media3.common.Player.Events(flags));
   }

   @Override
   public final Object execute() {
      // Runs as a critical section: each active context from the event store is handed to the
      // scheduler with the value 1. It returns null because the section yields no result.
      WorkInitializer initializer = (WorkInitializer)this.target;

      for (TransportContext context : initializer.eventStore.loadActiveContexts()) {
         initializer.scheduler.schedule(context, 1);
      }

      return null;
   }

   @Override
   public final Object then(Task task) {
      // The finished task's outcome is ignored; the only effect is counting the latch down, which
      // can release a waiting thread.
      CountDownLatch latch = (CountDownLatch)this.target;
      latch.countDown();
      return null;
   }

   @Override
   public final Object resetStorageState(Object db) {
      EventStore store = (EventStore)this.target;
      SQLiteDatabase database = (SQLiteDatabase)db;
      // Throws NullPointerException before any SQL runs when the target is null.
      Objects.requireNonNull(store);
      // The dropped-event rows are deleted first, and then last_metrics_upload_ms is set from the
      // store clock. The time is appended into the SQL text as a number, not bound as a parameter.
      database.compileStatement("DELETE FROM log_event_dropped").execute();
      StringBuilder sql = new StringBuilder();
      sql.append("UPDATE global_log_event_state SET last_metrics_upload_ms=");
      sql.append(store.clock.getTime());
      database.compileStatement(sql.toString()).execute();
      return null;
   }
}
