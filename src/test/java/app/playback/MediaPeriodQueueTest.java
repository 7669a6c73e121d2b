/*
 * Drives MediaPeriodQueue through content and ad period infos, window sequence numbers for seeks,
 * and the removing, advancing and clearing of its linked PeriodHolder list. Holders are built with
 * real period infos from the queue and chained by hand, with head, loadingPeriod, readingPeriod
 * and length set directly. The queue reports changes to a listener through a main-looper handler,
 * so the tests idle the looper before reading queues and readings. The fake source logs each
 * period it is asked to release.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SilenceMediaSource;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.source.ads.SinglePeriodAdTimeline;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPeriodQueueTest {
   /**
    * One entry per listener update: the period id list, and alongside it in readings the reading
    * period id.
    */
   private final List<List<MediaSource.MediaPeriodId>> queues = new ArrayList<>();
   private final List<MediaSource.MediaPeriodId> readings = new ArrayList<>();
   private final List<MediaPeriod> released = new ArrayList<>();
   private final MediaSource source = new BaseMediaSource() {
      @Override protected void prepareSourceInternal(TransferListener listener) {}
      @Override protected void releaseSourceInternal() {}
      @Override public MediaItem getMediaItem() { return MediaItem.EMPTY; }
      @Override public void maybeThrowSourceInfoRefreshError() {}
      @Override public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) { return null; }
      // Logs released periods in call order, for comparison with the holders' mediaPeriod fields.
      @Override public void releasePeriod(MediaPeriod mediaPeriod) { released.add(mediaPeriod); }
   };
   private MediaPeriodQueue queue;
   private SinglePeriodTimeline content;
   private Timeline timeline;
   private Object uid;

   @Before
   public void setUp() {
      // The listener runs through this handler, so updates arrive only after the main looper is
      // idled.
      queue = new MediaPeriodQueue((periods, reading) -> { queues.add(periods); readings.add(reading); }, new Handler(Looper.getMainLooper()));
      // A seekable, static, non-live single-period timeline whose 10_000_000 µs duration drives
      // the clamping checks.
      content = new SinglePeriodTimeline(10_000_000L, true, false, false, null, MediaItem.fromUri("https://example.org/live.m3u8"));
      timeline = content;
      uid = timeline.getUidOfPeriod(0);
   }

   private PeriodHolder holder(long windowSequenceNumber) {
      // The info starts at 0 with no requested content position and takes the given sequence
      // number, which does not draw from nextSequence.
      PeriodInfo info = queue.getMediaPeriodInfoForContent(timeline, uid, 0L, C.TIME_UNSET, windowSequenceNumber);
      MediaPeriod period = new SilenceMediaSource(1_000_000L).createPeriod(new MediaSource.MediaPeriodId(uid), new DefaultAllocator(true, 1024), 0L);
      return new PeriodHolder(source, period, info, 0L);
   }

   /**
    * Links the holders in order through next and sets the queue fields by hand: head is the first,
    * loading and reading are the last, and length is the count. At least one number is needed,
    * since holders[0] is read.
    */
   private PeriodHolder[] enqueue(long... sequenceNumbers) {
      PeriodHolder[] holders = new PeriodHolder[sequenceNumbers.length];
      for (int i = 0; i < holders.length; i++) {
         holders[i] = holder(sequenceNumbers[i]);
         if (i > 0) {
            holders[i - 1].next = holders[i];
         }
      }
      queue.head = holders[0];
      queue.loadingPeriod = holders[holders.length - 1];
      queue.readingPeriod = holders[holders.length - 1];
      queue.length = holders.length;
      return holders;
   }

   @Test
   public void contentStartAtOrPastTheEndIsClampedOneMicrosecondBefore() {
      PeriodInfo info = queue.getMediaPeriodInfoForContent(timeline, uid, 12_000_000L, C.TIME_UNSET, 4);
      // 12_000_000 is past the 10_000_000 duration, so the start is clamped to 10_000_000 - 1 =
      // 9_999_999.
      assertEquals(9_999_999L, info.startPositionUs);
      assertEquals(10_000_000L, info.durationUs);
      assertEquals(C.TIME_UNSET, info.endPositionUs);
      assertTrue(info.isLastInTimelinePeriod);
      assertEquals(4, info.periodId.windowSequenceNumber);
   }

   @Test
   public void adInfosStartAtTheResumePositionClampedAndFollowAdByAd() {
      // One ad group at 0 with two ads of 3_000_000 and 2_000_000 µs, and a resume position of
      // 3_000_000.
      AdPlaybackState ads = new AdPlaybackState("ads", 0L).withAdCount(0, 2).withAdDurationsUs(0, 3_000_000L, 2_000_000L).withAdResumePositionUs(3_000_000L);
      Timeline adTimeline = new SinglePeriodAdTimeline(content, ads);
      MediaSource.MediaPeriodId key = queue.resolveMediaPeriodIdForSeek(adTimeline, uid, 0L);
      assertTrue(key.isAd());
      assertEquals(0, key.adGroupIndex);
      PeriodInfo first = queue.getMediaPeriodInfo(adTimeline, key, 0L, 0L);
      // The resume position 3_000_000 equals the first ad's 3_000_000 duration, so it is clamped
      // to 2_999_999.
      assertEquals(2_999_999L, first.startPositionUs);
      assertEquals(3_000_000L, first.durationUs);
      assertEquals(C.TIME_UNSET, first.endPositionUs);
      assertFalse(first.isLastInTimelinePeriod);
      PeriodHolder holder = new PeriodHolder(source, null, first, 0L);
      // The next ad in the group starts at 0; after the last ad, content follows under the same
      // window sequence number.
      PeriodInfo second = queue.getFollowingPeriodInfo(adTimeline, holder, 0L);
      assertEquals(1, second.periodId.adIndexInAdGroup);
      assertEquals(0L, second.startPositionUs);
      holder.info = second;
      PeriodInfo resumed = queue.getFollowingPeriodInfo(adTimeline, holder, 0L);
      assertFalse(resumed.periodId.isAd());
      assertEquals(key.windowSequenceNumber, resumed.periodId.windowSequenceNumber);
   }

   @Test
   public void seeksTakeNewSequenceNumbersOnlyForUnknownWindows() {
      MediaSource.MediaPeriodId first = queue.resolveMediaPeriodIdForSeek(timeline, uid, 0L);
      // A second seek into the same period reuses sequence number 0, so nextSequence advances only
      // once.
      MediaSource.MediaPeriodId again = queue.resolveMediaPeriodIdForSeek(timeline, uid, 5_000_000L);
      assertEquals(0, first.windowSequenceNumber);
      assertEquals(0, again.windowSequenceNumber);
      assertEquals(1, queue.nextSequence);
      queue.oldFrontPeriodUid = null;
      enqueue(7);
      // The holder queued for this period carries 7, and the seek takes it from there without
      // drawing a new number.
      assertEquals(7, queue.resolveMediaPeriodIdForSeek(timeline, uid, 0L).windowSequenceNumber);
      assertEquals(1, queue.nextSequence);
   }

   @Test
   public void removeAfterReleasesLaterHoldersAndMovesReadingToHead() {
      PeriodHolder[] holders = enqueue(0, 1, 2);
      // Returns true because the reading period was among those removed; reading and loading both
      // move to holders[0].
      assertTrue(queue.removeAfter(holders[0]));
      assertSame(holders[0], queue.readingPeriod);
      assertSame(holders[0], queue.loadingPeriod);
      assertNull(holders[0].next);
      assertEquals(1, queue.length);
      assertEquals(Arrays.asList(holders[1].mediaPeriod, holders[2].mediaPeriod), released);
      // Nothing follows holders[0] now, so the second call returns false, and only one update
      // reaches the listener.
      assertFalse(queue.removeAfter(holders[0]));
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(1, queues.size());
      assertEquals(Arrays.asList(holders[0].info.periodId), queues.get(0));
      assertEquals(holders[0].info.periodId, readings.get(0));
      assertThrows(IllegalStateException.class, () -> queue.removeAfter(null));
   }

   @Test
   public void advanceAndClearReleaseTheFrontAndRememberItsSequenceNumber() {
      PeriodHolder[] holders = enqueue(3, 4);
      // Reading is put on the front, so advancing has to move it to the new head.
      queue.readingPeriod = holders[0];
      assertSame(holders[1], queue.advancePlayingPeriod());
      assertSame(holders[1], queue.readingPeriod);
      assertEquals(1, queue.length);
      queue.clear();
      assertNull(queue.head);
      assertNull(queue.readingPeriod);
      assertEquals(0, queue.length);
      assertEquals(Arrays.asList(holders[0].mediaPeriod, holders[1].mediaPeriod), released);
      // After clearing, a seek into the same period gets 4, the sequence number of the last front
      // holder.
      assertEquals(4, queue.resolveMediaPeriodIdForSeek(timeline, uid, 0L).windowSequenceNumber);
      queue.clear();
      assertNull(queue.advancePlayingPeriod());
      shadowOf(Looper.getMainLooper()).idle();
      // Only two updates arrive for all these steps, and the later one has an empty period list.
      assertEquals(2, queues.size());
      assertTrue(queues.get(1).isEmpty());
   }

   @Test
   public void reevaluateBufferNeedsTheLoadingPeriodAtTheEnd() {
      PeriodHolder[] holders = enqueue(0, 1);
      queue.loadingPeriod = holders[0];
      // The loading period has to be the last holder; here holders[1] follows it, so
      // reevaluateBuffer throws.
      assertThrows(IllegalStateException.class, () -> queue.reevaluateBuffer(0L));
   }
}
