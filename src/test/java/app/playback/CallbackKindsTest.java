/*
 * Checks how the playback package's dispatch classes route a call by an integer kind. TaskRunnable
 * hands its arguments to audio, DRM, media source, login, messaging and error listeners.
 * ListenerInvoker and CallbackAdapter pick a field of PlaybackInfo or of the player and pass it to
 * one Player.Listener method. Each fake listener appends what it receives to calls, so one
 * assertion on the list checks both which method ran and with what. A first argument of the wrong
 * type for a kind ends in ClassCastException, which two tests rely on.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import androidx.media3.common.C;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.audio.AudioRendererEventListenerCompat;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;
import errors.ErrorSource;
import fblogin.NativeLoginHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackKindsTest {
   private final List<Object> calls = new ArrayList<>();
   /**
    * Window sequence number 3 with no next ad group; the 3 reappears in the DRM entry
    * "2:3:license".
    */
   private final MediaSource.MediaPeriodId key = new MediaSource.MediaPeriodId("period", 3L, -1);

   /** Records each Player.Listener callback the kinds relay. */
   private final Player.Listener listener = new Player.Listener() {
      @Override public void onTracksChanged(Tracks tracks) { calls.add(tracks); }
      @Override public void onMediaMetadataChanged(MediaMetadata metadata) { calls.add(metadata); }
      @Override public void onPlaybackParametersChanged(PlaybackParameters parameters) { calls.add(parameters); }
      @Override public void onPlayerErrorChanged(PlaybackException error) { calls.add(error); }
      @Override public void onPlaybackStateChanged(int state) { calls.add(state); }
      // Logs only whether the event set holds EVENT_IS_PLAYING_CHANGED, which gives the final true
      // in the expected list.
      @Override public void onEvents(Player player, Player.Events events) { calls.add(events.contains(Player.EVENT_IS_PLAYING_CHANGED)); }
   };

   /**
    * Login handler double: processExtras throws the given failure, or passes the extras through
    * when it is null, and the two result hooks log "ok" or type|message|code.
    */
   private final class LoginHandler extends NativeLoginHandler {
      final RuntimeException failure;

      LoginHandler(RuntimeException failure) {
         // The superclass constructor takes a Parcel; a freshly obtained, empty one is passed.
         super(Parcel.obtain());
         this.failure = failure;
      }

      @Override public String getNameForLogging() { return "test"; }
      @Override public int describeContents() { return 0; }
      @Override public int tryAuthorize(LoginClient.Request request) { return 0; }
      @Override public Bundle processExtras(LoginClient.Request request, Bundle extras) {
         if (failure != null) throw failure;
         return extras;
      }
      @Override public void handleResultOk(LoginClient.Request request, Bundle extras) { calls.add("ok"); }
      /**
       * Null parts print as "null", as in "null|offline|null".
       */
      @Override public void handleResultError(LoginClient.Request request, String type, String message, String code) { calls.add(type + "|" + message + "|" + code); }
   }

   @Test
   public void taskRunnableKindsRelayToTheirListeners() {
      Format format = new Format.Builder().setSampleMimeType("audio/mp4a-latm").build();
      // Old and new formats are the same object; the evaluation is only passed through and
      // compared by identity.
      DecoderReuseEvaluation evaluation = new DecoderReuseEvaluation("aac", format, format, DecoderReuseEvaluation.REUSE_RESULT_NO, DecoderReuseEvaluation.DISCARD_REASON_MIME_TYPE_CHANGED);
      AudioRendererEventListenerCompat audio = new AudioRendererEventListenerCompat() {
         @Override public void onAudioInputFormatChanged(Format inputFormat, DecoderReuseEvaluation reuse) { calls.add(inputFormat); calls.add(reuse); }
      };
      // Kind 1: the audio dispatcher hands the format and then the evaluation to
      // onAudioInputFormatChanged.
      new TaskRunnable(new AudioRendererEventListenerCompat.EventDispatcher(audio), format, evaluation, 1).run();
      Exception drmError = new Exception("license");
      DrmSessionEventListener drm = new DrmSessionEventListener() {
         @Override public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId periodId, Exception error) { calls.add(windowIndex + ":" + periodId.windowSequenceNumber + ":" + error.getMessage()); }
      };
      // Kind 2: the dispatcher is bound to window 2 and key, so the listener gets window 2, the
      // key's sequence number 3 and the error, logged as "2:3:license".
      new TaskRunnable(new DrmSessionEventListener.EventDispatcher().withParameters(2, key), drm, drmError, 2).run();
      MediaLoadData load = new MediaLoadData(C.DATA_TYPE_MEDIA);
      MediaSourceEventListener source = new MediaSourceEventListener() {
         @Override public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId periodKey, MediaLoadData data) { calls.add(data); }
      };
      // Kind 3: onDownstreamFormatChanged gets the load data object itself.
      new TaskRunnable(new MediaSourceEventListener.EventDispatcher().withParameters(0, key), source, load, 3).run();
      assertEquals(List.of(format, evaluation, "2:3:license", load), calls);
      // Kind 3 casts its first argument to a dispatcher, so passing the listener there throws.
      assertThrows(ClassCastException.class, () -> new TaskRunnable(source, drm, load, 3).run());
   }

   @Test
   public void refreshedTimelineAsksThePlayerForAPlaylistUpdate() {
      android.os.Looper looper = android.os.Looper.getMainLooper();
      // The handler's callback logs each message's what and returns true, which marks the message
      // handled.
      PlayerInternal player = new PlayerInternal(androidx.media3.common.util.Clock.DEFAULT.createHandler(looper, message -> calls.add(message.what)));
      new StateListener(new SourceList(player)).onSourceInfoRefreshed(null, androidx.media3.common.Timeline.EMPTY);
      org.robolectric.Shadows.shadowOf(looper).idle();
      // The refresh leads to exactly one message, with what 22, once the main looper runs.
      assertEquals(List.of(22), calls);
   }

   @Test
   public void loginKindReportsOkOrTheErrorsFields() {
      LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK, Collections.emptySet(), DefaultAudience.FRIENDS, "rerequest", "123", "auth");
      Bundle extras = new Bundle();
      // Kind 4 with no failure: handleResultOk runs and logs "ok".
      new TaskRunnable(new LoginHandler(null), request, extras, 4).run();
      com.facebook.FacebookSdk.setApplicationId("123");
      com.facebook.FacebookSdk.setClientToken("client");
      // The SDK is set up before the request error and the exceptions below are built.
      com.facebook.FacebookSdk.sdkInitialize(androidx.test.core.app.ApplicationProvider.getApplicationContext());
      FacebookRequestError requestError = new FacebookRequestError(190, "OAuthException", "expired");
      // A service exception carries a request error, whose type, message and code 190 make up the
      // logged entry.
      new TaskRunnable(new LoginHandler(new FacebookServiceException(requestError, "expired")), request, extras, 4).run();
      // A plain exception has only a message, so type and code log as null.
      new TaskRunnable(new LoginHandler(new FacebookException("offline")), request, extras, 4).run();
      assertEquals(List.of("ok", "OAuthException|expired|190", "null|offline|null"), calls);
   }

   @Test
   public void messagingKindCompletesEvenWhenHandlingThrows() throws Exception {
      EnhancedIntentService service = new EnhancedIntentService() {
         @Override public void handleIntent(Intent intent) { calls.add(intent.getAction()); throw new IllegalStateException(); }
      };
      TaskCompletionSource<Object> completion = new TaskCompletionSource<>();
      // Kind 5 lets the handler's exception escape run, yet the completion source is still
      // completed.
      assertThrows(IllegalStateException.class, () -> new TaskRunnable(service, new Intent("com.google.firebase.MESSAGING_EVENT"), completion, 5).run());
      assertEquals(List.of("com.google.firebase.MESSAGING_EVENT"), calls);
      assertTrue(completion.getTask().isComplete());

      ErrorSource.Job job = new ErrorSource().new Job();
      Throwable failure = new RuntimeException();
      // Kind 9: the relay's enclosing job and the failure reach the handler, landing at indexes 1
      // and 2 after the action logged above.
      new TaskRunnable(job.new Relay(), (errors.ErrorHandler) (owner, error) -> { calls.add(owner); calls.add(error); }, failure, 9).run();
      assertSame(job, calls.get(1));
      assertSame(failure, calls.get(2));
   }

   @Test
   public void listenerKindsSendTheirPlaybackInfoField() {
      ExoPlaybackException error = ExoPlaybackException.createForUnexpected(new RuntimeException(), PlaybackException.ERROR_CODE_UNSPECIFIED);
      PlaybackParameters speed = new PlaybackParameters(1.5f);
      PlaybackInfo info = new PlaybackInfo(Player.STATE_BUFFERING, error, new TrackSelectorResult(new androidx.media3.exoplayer.RendererConfiguration[0], new androidx.media3.exoplayer.trackselection.ExoTrackSelection[0], Tracks.EMPTY, null), speed);
      // ListenerInvoker kinds 0, 1 and 2 pass the playback parameters, the error and the state,
      // which gives speed, error and STATE_BUFFERING in the log.
      new ListenerInvoker(info, 0).invoke(listener);
      new ListenerInvoker(info, 1).invoke(listener);
      new ListenerInvoker(info, 2).invoke(listener);
      // CallbackAdapter kind 0 on a PlaybackInfo passes the tracks of its selector result, here
      // Tracks.EMPTY.
      new CallbackAdapter(info, 0).invoke(listener);
      PlayerImpl player = new PlayerImpl(null);
      player.mediaMetadata = new MediaMetadata.Builder().setTitle("Final").build();
      // Kind 2 on an EventRelay reads mediaMetadata from its enclosing PlayerImpl.
      new CallbackAdapter(player.new EventRelay(), 2).invoke(listener);
      // The two-argument invoke with a FlagSet reaches onEvents, which logs true because
      // EVENT_IS_PLAYING_CHANGED is set.
      new CallbackAdapter(player, 0).invoke(listener, new FlagSet.Builder().add(Player.EVENT_IS_PLAYING_CHANGED).build());
      assertEquals(List.of(speed, error, Player.STATE_BUFFERING, Tracks.EMPTY, player.mediaMetadata, true), calls);
      // Kind 1 does not touch its null argument and calls the analytics listener's single method,
      // logged as entry 6.
      new CallbackAdapter(null, 1).invoke((analytics.PlaybackAnalyticsListener) () -> calls.add("released"));
      assertEquals("released", calls.get(6));
      // Kind 1 casts its listener to PlaybackAnalyticsListener, so a Player.Listener throws.
      assertThrows(ClassCastException.class, () -> new CallbackAdapter(null, 1).invoke(listener));
   }
}
