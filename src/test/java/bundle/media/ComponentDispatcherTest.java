package bundle.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.PlaybackAnalyticsListener;
import android.content.Context;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.JsonReader;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PercentageRating;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.test.core.app.ApplicationProvider;
import eventconfig.EventParameterManager;
import java.io.StringReader;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentDispatcherTest {
   /**
    * Builds a Bundle from alternating key/value pairs; a value that is not an Integer, Long or
    * Float is cast to Boolean, so any other type throws.
    */
   private static Bundle bundle(Object... keysAndValues) {
      Bundle bundle = new Bundle();
      for (int i = 0; i < keysAndValues.length; i += 2) {
         String key = (String) keysAndValues[i];
         Object value = keysAndValues[i + 1];
         if (value instanceof Integer) bundle.putInt(key, (Integer) value);
         else if (value instanceof Long) bundle.putLong(key, (Long) value);
         else if (value instanceof Float) bundle.putFloat(key, (Float) value);
         else bundle.putBoolean(key, (Boolean) value);
      }
      return bundle;
   }

   private static MediaCodecInfo codec(String name) {
      return MediaCodecInfo.newInstance(name, "audio/raw", "audio/raw", null, false, false, false, false, false);
   }

   @Test
   public void fromBundleRebuildsTheObjectOfEachKind() {
      DeviceInfo device = (DeviceInfo) new ComponentDispatcher(0).fromBundle(bundle("0", 1, "2", 10));
      assertEquals(1, device.playbackType);
      assertEquals(10, device.maxVolume);

      MediaItem.ClippingProperties clipping = (MediaItem.ClippingProperties) ComponentDispatcher.VARIANT_1.fromBundle(bundle("0", 1000L, "1", 5000L, "2", true));
      assertEquals(1000L, clipping.startPositionMs);
      assertEquals(5000L, clipping.endPositionMs);
      assertTrue(clipping.relativeToLiveWindow);
      // A negative start position is rejected.
      assertThrows(IllegalArgumentException.class, () -> ComponentDispatcher.VARIANT_1.fromBundle(bundle("0", -1L)));

      // Key "0" is the rating type; 1 is accepted and 2 rejected, and without a percent the rating
      // is unrated.
      assertEquals(42f, ((PercentageRating) ComponentDispatcher.VARIANT_2.fromBundle(bundle("0", 1, "1", 42f))).getPercent(), 0f);
      assertFalse(((PercentageRating) ComponentDispatcher.VARIANT_2.fromBundle(bundle("0", 1))).isRated());
      assertThrows(IllegalArgumentException.class, () -> ComponentDispatcher.VARIANT_2.fromBundle(bundle("0", 2)));

      Player.PositionInfo position = (Player.PositionInfo) ComponentDispatcher.VARIANT_3.fromBundle(bundle("0", 2, "3", 7000L));
      assertEquals(2, position.mediaItemIndex);
      assertEquals(7000L, position.positionMs);
      // Fields missing from the bundle get their defaults: null uid and ad group -1.
      assertNull(position.windowUid);
      assertEquals(-1, position.adGroupIndex);

      Timeline.Period period = (Timeline.Period) ComponentDispatcher.VARIANT_4.fromBundle(bundle("0", 3, "1", 9000L));
      assertEquals(3, period.windowIndex);
      assertEquals(9000L, period.durationUs);
      assertSame(AdPlaybackState.NONE, period.adPlaybackState);

      // An empty bundle gives no track groups rather than failing.
      assertTrue(((Tracks) new ComponentDispatcher(5).fromBundle(new Bundle())).getGroups().isEmpty());
   }

   @Test
   public void rawAudioDecodersScoreSoftwareFirst() {
      // The software raw decoders under both naming schemes score 1 and vendor decoders 0, so
      // ranking by score puts software first.
      assertEquals(1, ComponentDispatcher.VARIANT_1.getScore(codec("OMX.google.raw.decoder")));
      assertEquals(1, ComponentDispatcher.VARIANT_1.getScore(codec("c2.android.raw.decoder")));
      assertEquals(0, ComponentDispatcher.VARIANT_1.getScore(codec("OMX.MTK.AUDIO.DECODER.RAW")));
      assertEquals(0, ComponentDispatcher.VARIANT_1.getScore(codec("OMX.qcom.audio.decoder.raw")));
   }

   @Test
   public void featureCallbacksSwitchTheirComponents() {
      // These fields are static, so they are reset here to keep state from other tests out.
      EventParameterManager.eventNames.clear();
      EventParameterManager.eventParameters.clear();
      EventParameterManager.enabled = true;
      // With no event names registered the callback turns the flag off; once a name exists, it
      // turns the flag on.
      ComponentDispatcher.VARIANT_17.onCompleted(true);
      assertFalse(EventParameterManager.enabled);
      EventParameterManager.eventNames.add("fb_mobile_purchase");
      ComponentDispatcher.VARIANT_17.onCompleted(true);
      assertTrue(EventParameterManager.enabled);
   }

   @Test
   public void payloadChunksAreJoinedInCursorOrder() {
      MatrixCursor cursor = new MatrixCursor(new String[] {"bytes"});
      cursor.addRow(new Object[] {new byte[] {1, 2, 3}});
      cursor.addRow(new Object[] {new byte[] {4, 5, 6, 7, 8}});
      assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, (byte[]) ComponentDispatcher.VARIANT_1.apply(cursor));
      // Chunks are joined in row order; an empty cursor gives an empty array, not null.
      assertEquals(0, ((byte[]) ComponentDispatcher.VARIANT_1.apply(new MatrixCursor(new String[] {"bytes"}))).length);
   }

   @Test
   public void listenerEventsDrmAndInstaller() throws Exception {
      int[] firstFrames = {0};
      Player.Listener listener = new Player.Listener() {
         @Override
         public void onRenderedFirstFrame() {
            firstFrames[0]++;
         }
      };
      ComponentDispatcher.VARIANT_6.invoke(listener);
      ComponentDispatcher.VARIANT_7.invoke(listener);
      // VARIANT_6 does not fire onRenderedFirstFrame and VARIANT_7 fires it once; VARIANT_7 casts
      // its argument to Player.Listener.
      assertEquals(1, firstFrames[0]);
      assertThrows(ClassCastException.class, () -> ComponentDispatcher.VARIANT_7.invoke(new Object()));
      ComponentDispatcher.VARIANT_1.invoke((PlaybackAnalyticsListener) () -> {}, new FlagSet.Builder().build());
      // VARIANT_1 expects a PlaybackAnalyticsListener, so a plain Player.Listener fails the cast.
      assertThrows(ClassCastException.class, () -> ComponentDispatcher.VARIANT_1.invoke(listener, new FlagSet.Builder().build()));

      boolean[] loaded = {false};
      DrmSessionEventListener.EventDispatcher dispatcher = new DrmSessionEventListener.EventDispatcher();
      dispatcher.addEventListener(new Handler(Looper.getMainLooper()), new DrmSessionEventListener() {
         @Override
         public void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            loaded[0] = true;
         }
      });
      ComponentDispatcher.VARIANT_1.accept(dispatcher);
      // The listener's handler is on the main looper, so the event needs the looper to run.
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(loaded[0]);

      Context context = ApplicationProvider.getApplicationContext();
      assertEquals("", ComponentDispatcher.VARIANT_1.extract(context));
      context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android vending/beta");
      // With no installer the result is empty; spaces and slashes become underscores while dots
      // are kept.
      assertEquals("com.android_vending_beta", ComponentDispatcher.VARIANT_1.extract(context));

      assertEquals(Map.of("app", Map.of("id", "7")), new ComponentDispatcher(22).parse(new JsonReader(new StringReader("{\"app\":{\"id\":\"7\"}}"))));
   }
}
