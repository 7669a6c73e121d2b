/*
 * Exercises BundleDispatcher, where the number given to the constructor, or a VARIANT_ constant,
 * picks what each method does: fromBundle rebuilds media objects, onCompleted switches feature
 * flags, apply queries a database, wraps a failure or steps a cursor, parse reads JSON, extract
 * names the device type, accept fires a DRM event and evaluate answers a predicate. VARIANT_0
 * alone backs several of these methods.
 */
package bundle.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.JsonReader;
import androidx.media3.common.C;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Timeline;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.test.core.app.ApplicationProvider;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.common.collect.ImmutableList;
import eventconfig.EventConfigManager;
import eventfilter.EventFilterManager;
import java.io.StringReader;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleDispatcherTest {
   @Test
   public void fromBundleRebuildsTheObjectOfEachKind() {
      Bundle color = new Bundle();
      // Only keys "0" and "2" are set; the missing "1" comes back as -1 in colorRange.
      color.putInt("0", C.COLOR_SPACE_BT2020);
      color.putInt("2", C.COLOR_TRANSFER_ST2084);
      ColorInfo colorInfo = (ColorInfo) BundleDispatcher.VARIANT_0.fromBundle(color);
      assertEquals(C.COLOR_SPACE_BT2020, colorInfo.colorSpace);
      assertEquals(-1, colorInfo.colorRange);
      assertEquals(C.COLOR_TRANSFER_ST2084, colorInfo.colorTransfer);

      Bundle item = new Bundle();
      item.putString("0", "match-1");
      // Key "3" holds a nested clipping bundle; metadata is absent, and the rebuild uses the
      // shared MediaMetadata.EMPTY instance.
      item.putBundle("3", new MediaItem.ClippingConfiguration.Builder().setStartPositionMs(1000L).build().toBundle());
      MediaItem mediaItem = (MediaItem) BundleDispatcher.VARIANT_1.fromBundle(item);
      assertEquals("match-1", mediaItem.mediaId);
      assertEquals(1000L, mediaItem.clippingConfiguration.startPositionMs);
      assertSame(MediaMetadata.EMPTY, mediaItem.mediaMetadata);
      // An empty bundle still gives a MediaItem, with an empty id.
      assertEquals("", ((MediaItem) BundleDispatcher.VARIANT_1.fromBundle(new Bundle())).mediaId);

      Bundle timelineBundle = new SinglePeriodTimeline(5_000_000L, true, false, false, null, MediaItem.EMPTY).toBundle();
      // With the entry under "2" removed, the timeline still rebuilds with one window whose period
      // lasts 5 s.
      timelineBundle.remove("2");
      Timeline timeline = (Timeline) new BundleDispatcher(2).fromBundle(timelineBundle);
      assertEquals(1, timeline.getWindowCount());
      assertEquals(5_000_000L, timeline.getPeriod(0, new Timeline.Period()).durationUs);
      assertEquals(0, timeline.getFirstWindowIndex(true));

      Bundle cues = new CueGroup(ImmutableList.of(new Cue.Builder().setText("goal").build()), 0L).toBundle();
      assertEquals("goal", ((CueGroup) new BundleDispatcher(4).fromBundle(cues)).cues.get(0).text.toString());
      // An empty bundle gives a group with no cues rather than failing.
      assertTrue(((CueGroup) new BundleDispatcher(4).fromBundle(new Bundle())).cues.isEmpty());
   }

   @Test
   public void featureCallbacksOnlyEverTurnFlagsOn() {
      EventFilterManager.enabled = false;
      // Variant 12 turns EventFilterManager.enabled on when the callback reports true.
      BundleDispatcher.VARIANT_12.onCompleted(true);
      assertTrue(EventFilterManager.enabled);

      EventConfigManager.entries.clear();
      EventConfigManager.enabled = false;
      // With no entries in EventConfigManager, variant 13 leaves the flag off.
      BundleDispatcher.VARIANT_13.onCompleted(true);
      assertFalse(EventConfigManager.enabled);
      EventConfigManager.entries.add("fb_mobile_purchase");
      // With crash shield on, handleThrowable records a failure against EventConfigManager; after
      // that the flag stays off even with an entry present.
      CrashShieldHandler.enable();
      CrashShieldHandler.handleThrowable(new IllegalStateException(), EventConfigManager.class);
      BundleDispatcher.VARIANT_13.onCompleted(true);
      assertFalse(EventConfigManager.enabled);
   }

   @Test
   public void storeFunctionsQueryThrowOrStep() {
      SQLiteDatabase db = SQLiteDatabase.create(null);
      db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
      db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)");
      db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0, NULL), (2, 'idle', 1, NULL)");
      db.execSQL("INSERT INTO events (context_id) VALUES (1), (1)");
      // Both contexts exist, but only context 1 has events, so the query returns one context,
      // "cct".
      List<?> contexts = (List<?>) BundleDispatcher.VARIANT_14.apply(db);
      assertEquals(1, contexts.size());
      assertEquals("cct", ((TransportContext) contexts.get(0)).getBackendName());

      Throwable cause = new InterruptedException();
      // The throwable becomes the cause of the SynchronizationException, the same instance.
      SynchronizationException error = assertThrows(SynchronizationException.class, () -> new BundleDispatcher(15).apply(cause));
      assertSame(cause, error.getCause());

      MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
      cursor.addRow(new Object[] {1});
      // The cursor has one row: the first step lands on it and answers true, the second runs past
      // it and answers false.
      assertEquals(true, BundleDispatcher.VARIANT_0.apply(cursor));
      assertEquals(false, BundleDispatcher.VARIANT_0.apply(cursor));
   }

   @Test
   public void parseReadsPlainOrNestedEntries() throws Exception {
      // VARIANT_0 reads an object of string values into a flat map; variant 19 also reads a nested
      // object into a nested map, on which VARIANT_0 throws.
      assertEquals(Map.of("key", "team", "value", "red"), BundleDispatcher.VARIANT_0.parse(new JsonReader(new StringReader("{\"key\":\"team\",\"value\":\"red\"}"))));
      String nested = "{\"frame\":{\"file\":\"Main.java\"}}";
      assertEquals(Map.of("frame", Map.of("file", "Main.java")), new BundleDispatcher(19).parse(new JsonReader(new StringReader(nested))));
      assertThrows(IllegalStateException.class, () -> BundleDispatcher.VARIANT_0.parse(new JsonReader(new StringReader(nested))));
   }

   @Test
   public void deviceTypeDrmEventAndFramePredicate() {
      Context context = ApplicationProvider.getApplicationContext();
      // No device-type feature gives an empty string.
      assertEquals("", BundleDispatcher.VARIANT_0.extract(context));
      shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
      assertEquals("watch", BundleDispatcher.VARIANT_0.extract(context));
      shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.television", true);
      // With both watch and television features present, "tv" wins, so television is checked
      // before watch.
      assertEquals("tv", BundleDispatcher.VARIANT_0.extract(context));

      boolean[] removed = {false};
      DrmSessionEventListener.EventDispatcher dispatcher = new DrmSessionEventListener.EventDispatcher();
      dispatcher.addEventListener(new Handler(Looper.getMainLooper()), new DrmSessionEventListener() {
         @Override
         public void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            removed[0] = true;
         }
      });
      // The listener was registered with a main-looper handler, so the event lands only after the
      // looper is idled.
      BundleDispatcher.VARIANT_0.accept(dispatcher);
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(removed[0]);
      // With these arguments the predicate answers false.
      assertFalse(BundleDispatcher.VARIANT_0.evaluate(3, 'T', 'I', 'T', '2'));
   }
}
