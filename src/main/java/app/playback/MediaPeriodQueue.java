/*
 * Keeps a singly linked queue of PeriodHolder objects and computes, from a Timeline, the
 * PeriodInfo each one plays. The head is the playing period, readingPeriod and loadingPeriod point
 * further along, and loadingPeriod is the tail. getFollowingPeriodInfo derives each next entry
 * from the one before, splitting periods into ad and content pieces at ad-group boundaries.
 * updatePeriods and updateQueuedPeriods re-check entries after a timeline or mode change and cut
 * the queue with removeAfter at the first mismatch. The shared period and window scratch objects
 * are overwritten by almost every method. Each change to the queue posts its ids to the analytics
 * collector through the handler.
 */
package app.playback;

import android.os.Handler;
import android.util.Pair;

import analytics.PlaybackAnalytics;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.common.util.Assertions;
import com.google.common.collect.ImmutableList;

import java.util.Objects;

public final class MediaPeriodQueue {
   /**
    * Receives each queue snapshot from TaskRunnable on the handler's thread.
    */
   public final PlaybackAnalytics analyticsCollector;
   /**
    * Playing period; advancePlayingPeriod releases it and moves to its successor.
    */
   public PeriodHolder head;
   public final Handler handler;
   /**
    * Tail of the queue; removeAfter sets it to the holder it cuts after.
    */
   public PeriodHolder loadingPeriod;
   /**
    * Count of holders; each release in advancePlayingPeriod or removeAfter lowers it by one, and
    * clear sets it to 0.
    */
   public int length;
   /**
    * Next window sequence number to hand out; each use takes the current value and increments the
    * counter.
    */
   public long nextSequence;
   /**
    * Set by clear, advancePlayingPeriod and resolveMediaPeriodIdForSeek: the uid and window
    * sequence number of the last front period.
    */
   public Object oldFrontPeriodUid;
   public long oldFrontPeriodWindowSequenceNumber;
   /**
    * Scratch period filled by getPeriodByUid and getPeriod calls; its contents are valid only
    * until the next timeline call.
    */
   public final Timeline.Period period;
   public PeriodHolder readingPeriod;
   /**
    * Passed, with shuffleModeEnabled, to every getNextPeriodIndex call, so these decide which
    * period follows another.
    */
   public int repeatMode;
   public boolean shuffleModeEnabled;
   /**
    * Scratch window, reused the same way as period.
    */
   public final Timeline.Window window;

   public MediaPeriodQueue(PlaybackAnalytics analyticsCollector, Handler handler) {
      this.analyticsCollector = analyticsCollector;
      this.handler = handler;
      this.period = new Timeline.Period();
      this.window = new Timeline.Window();
   }

   /**
    * Fills the scratch period for the id and routes to the ad or content builder. For ads,
    * startPositionUs is not used, because the ad builder computes its own start.
    */
   public final PeriodInfo getMediaPeriodInfo(Timeline timeline, MediaSource.MediaPeriodId periodId, long contentPositionUs, long startPositionUs) {
      timeline.getPeriodByUid(periodId.periodUid, this.period);
      boolean isAd = periodId.isAd();
      Object periodUid = periodId.periodUid;
      return isAd ? getMediaPeriodInfoForAd(timeline, periodUid, periodId.adGroupIndex, periodId.adIndexInAdGroup, contentPositionUs, periodId.windowSequenceNumber) : getMediaPeriodInfoForContent(timeline, periodUid, startPositionUs, contentPositionUs, periodId.windowSequenceNumber);
   }

   /**
    * The start is clamped into the ad's duration. Example: a first ad with duration 5_000_000 and
    * adResumePositionUs 7_000_000 starts at 4_999_999.
    */
   public final PeriodInfo getMediaPeriodInfoForAd(Timeline timeline, Object periodUid, int adGroupIndex, int adIndex, long contentPositionUs, long windowSequenceNumber) {
      MediaSource.MediaPeriodId periodId = new MediaSource.MediaPeriodId(periodUid, adGroupIndex, adIndex, windowSequenceNumber);
      long durationUs = timeline.getPeriodByUid(periodUid, this.period).getAdDurationUs(adGroupIndex, adIndex);
      long startPositionUs;
      // Only the group's first ad to play resumes mid-ad; any later ad in the group starts at 0.
      if (adIndex == this.period.getFirstAdIndexToPlay(adGroupIndex)) {
         startPositionUs = this.period.adPlaybackState.adResumePositionUs;
      } else {
         startPositionUs = 0L;
      }

      // Stored as the info's isFollowedByTransitionToSameStream flag, which is true when the group
      // is server-side inserted.
      boolean isFollowedByTransition = this.period.isServerSideInsertedAdGroup(adGroupIndex);
      long clampedStartPositionUs = startPositionUs;
      if (durationUs != C.TIME_UNSET) {
         clampedStartPositionUs = startPositionUs;
         if (startPositionUs >= durationUs) {
            clampedStartPositionUs = Math.max(0L, durationUs - 1L);
         }
      }

      // Ad infos always carry end position C.TIME_UNSET and all three last-in flags
      // false.
      return new PeriodInfo(periodId, clampedStartPositionUs, contentPositionUs, C.TIME_UNSET, durationUs, isFollowedByTransition, false, false, false);
   }

   /**
    * Builds the info for content running from startPositionUs up to the next ad group, or to the
    * period end when no group follows.
    */
   public final PeriodInfo getMediaPeriodInfoForContent(Timeline timeline, Object periodUid, long startPositionUs, long requestedContentPositionUs, long windowSequenceNumber) {
      timeline.getPeriodByUid(periodUid, this.period);
      int nextAdGroupIndex = this.period.getAdGroupIndexAfterPositionUs(startPositionUs);
      // whether the period is clipped at its content duration
      boolean clipAtContentDuration;
      if (nextAdGroupIndex == -1) {
         AdPlaybackState adState = this.period.adPlaybackState;
         // With no later group, the content clips at the period duration only when the period has
         // ad groups and the group at index removedAdGroupCount is server-side inserted.
         clipAtContentDuration = adState.adGroupCount > 0 && this.period.isServerSideInsertedAdGroup(adState.removedAdGroupCount);
      } else if (!this.period.isServerSideInsertedAdGroup(nextAdGroupIndex)) {
         clipAtContentDuration = false;
      } else if (this.period.getAdGroupTimeUs(nextAdGroupIndex) != this.period.durationUs || this.period.adPlaybackState.getAdGroup(nextAdGroupIndex).hasUnplayedAds()) {
         clipAtContentDuration = false;
      } else {
         // A server-side group placed exactly at the period duration with no unplayed ads is
         // dropped from the id, and the content clips at the period duration instead.
         nextAdGroupIndex = -1;
         clipAtContentDuration = true;
      }

      MediaSource.MediaPeriodId periodId = new MediaSource.MediaPeriodId(periodUid, windowSequenceNumber, nextAdGroupIndex);
      boolean lastInPeriod = this.isEndOfContent(periodId);
      boolean lastInWindow = this.isLastInWindow(timeline, periodId);
      boolean lastInTimeline = this.isLastInTimeline(timeline, periodId, lastInPeriod);
      // A transition follows only when a next group exists and that group is server-side inserted.
      boolean isFollowedByTransition = nextAdGroupIndex != -1 && this.period.isServerSideInsertedAdGroup(nextAdGroupIndex);
      long endPositionUs;
      if (nextAdGroupIndex != -1) {
         endPositionUs = this.period.getAdGroupTimeUs(nextAdGroupIndex);
      } else if (clipAtContentDuration) {
         endPositionUs = this.period.durationUs;
      } else {
         endPositionUs = C.TIME_UNSET;
      }

      long durationUs;
      // Without a usable end position, the duration falls back to period.durationUs.
      if (endPositionUs != C.TIME_UNSET && endPositionUs != Long.MIN_VALUE) {
         durationUs = endPositionUs;
      } else {
         durationUs = this.period.durationUs;
      }

      long clampedStartPositionUs;
      if (durationUs != C.TIME_UNSET && startPositionUs >= durationUs) {
         // A start at or past the duration is pulled inside it. Example: with duration 10_000_000
         // and start 12_000_000, clipping content that is not last in the timeline starts at
         // 10_000_000; otherwise it starts at 9_999_999.
         clampedStartPositionUs = Math.max(0L, durationUs - (lastInTimeline || !clipAtContentDuration ? 1 : 0));
      } else {
         clampedStartPositionUs = startPositionUs;
      }

      return new PeriodInfo(periodId, clampedStartPositionUs, requestedContentPositionUs, endPositionUs, durationUs, isFollowedByTransition, lastInPeriod, lastInWindow, lastInTimeline);
   }

   /**
    * Gives the earliest content start after an ad group. Example: a group at 30_000_000 with
    * contentResumeOffsetUs 2_000_000 returns 32_000_000.
    */
   public final long getPeriodStartPositionUs(Timeline timeline, Object periodUid, int adGroupIndex) {
      timeline.getPeriodByUid(periodUid, this.period);
      long adGroupTimeUs = this.period.getAdGroupTimeUs(adGroupIndex);
      // A group time of Long.MIN_VALUE returns period.durationUs; otherwise the group's
      // contentResumeOffsetUs is added to its time.
      if (adGroupTimeUs == Long.MIN_VALUE) {
         return this.period.durationUs;
      }

      return adGroupTimeUs + this.period.adPlaybackState.getAdGroup(adGroupIndex).contentResumeOffsetUs;
   }

   /**
    * True only for a content id with no ad group after it.
    */
   public final boolean isEndOfContent(MediaSource.MediaPeriodId periodId) {
      return !periodId.isAd() && periodId.nextAdGroupIndex == -1;
   }

   public final boolean isLastInTimeline(Timeline timeline, MediaSource.MediaPeriodId periodId, boolean isLastInPeriod) {
      int periodIndex = timeline.getIndexOfPeriod(periodId.periodUid);
      // All three must hold: the window is not dynamic, getNextPeriodIndex finds no next period under
      // the current repeat and shuffle modes, and isLastInPeriod is true.
      return !timeline.getWindow(timeline.getPeriod(periodIndex, this.period, false).windowIndex, this.window).isDynamic && timeline.getNextPeriodIndex(periodIndex, this.period, this.window, this.repeatMode, this.shuffleModeEnabled) == -1 && isLastInPeriod;
   }

   /**
    * True only when the id is end of content and its period is the window's lastPeriodIndex.
    */
   public final boolean isLastInWindow(Timeline timeline, MediaSource.MediaPeriodId periodId) {
      boolean endOfContent = this.isEndOfContent(periodId);
      boolean result = false;
      if (!endOfContent) {
         return false;
      } else {
         int windowIndex = timeline.getPeriodByUid(periodId.periodUid, this.period).windowIndex;
         int periodIndex = timeline.getIndexOfPeriod(periodId.periodUid);
         if (timeline.getWindow(windowIndex, this.window).lastPeriodIndex == periodIndex) {
            result = true;
         }

         return result;
      }
   }

   /**
    * Overwrites the caller's window and period. Returns an ad id for the group's first ad to play
    * when positionUs falls inside an ad group, and otherwise a content id.
    */
   public static MediaSource.MediaPeriodId resolveMediaPeriodId(Timeline timeline, Object periodUid, long positionUs, long windowSequenceNumber, Timeline.Window window, Timeline.Period period) {
      timeline.getPeriodByUid(periodUid, period);
      timeline.getWindow(period.windowIndex, window);
      int periodIndex = timeline.getIndexOfPeriod(periodUid);
      Object uid = periodUid;

      // step over empty periods whose only content is an ad group
      while (period.durationUs == 0L) {
         AdPlaybackState adState = period.adPlaybackState;
         // The loop continues only while the empty period has ad groups, the group at index
         // removedAdGroupCount is server-side inserted, and no group covers position 0.
         if (adState.adGroupCount <= 0 || !period.isServerSideInsertedAdGroup(adState.removedAdGroupCount) || period.getAdGroupIndexForPositionUs(0L) != -1) {
            break;
         }

         int nextIndex = periodIndex + 1;
         // Stops at window.lastPeriodIndex, so nextIndex never goes past it.
         if (periodIndex >= window.lastPeriodIndex) {
            break;
         }

         // Passing true fills period.uid, which the next step reads.
         timeline.getPeriod(nextIndex, period, true);
         uid = period.uid;
         Objects.requireNonNull(uid);
         periodIndex = nextIndex;
      }

      timeline.getPeriodByUid(uid, period);
      int adGroupIndex = period.getAdGroupIndexForPositionUs(positionUs);
      // getAdGroupIndexForPositionUs returning -1 yields a content key carrying the group index from
      // getAdGroupIndexAfterPositionUs.
      return adGroupIndex == -1 ? new MediaSource.MediaPeriodId(uid, windowSequenceNumber, period.getAdGroupIndexAfterPositionUs(positionUs)) : new MediaSource.MediaPeriodId(uid, adGroupIndex, period.getFirstAdIndexToPlay(adGroupIndex), windowSequenceNumber);
   }

   /**
    * Resolves the id to play after a seek. The window sequence number is taken, in order, from the
    * old front period when it is in the same window, from a queued holder with this uid, from a
    * queued holder of the same window, or from a new value of nextSequence.
    */
   public final MediaSource.MediaPeriodId resolveMediaPeriodIdForSeek(Timeline timeline, Object periodUid, long positionUs) {
      Object uid = periodUid;
      int windowIndex = timeline.getPeriodByUid(periodUid, this.period).windowIndex;
      Object oldUid = this.oldFrontPeriodUid;
      int oldIndex;
      long windowSequenceNumber;
      if (oldUid != null && (oldIndex = timeline.getIndexOfPeriod(oldUid)) != -1 && timeline.getPeriod(oldIndex, this.period, false).windowIndex == windowIndex) {
         windowSequenceNumber = this.oldFrontPeriodWindowSequenceNumber;
      } else {
         PeriodHolder holder = this.head;
         // An exact uid match in the queue is tried first.
         while (holder != null && !holder.uid.equals(periodUid)) {
            holder = holder.next;
         }

         // fall back to any queued period of the same window
         if (holder == null) {
            holder = this.head;
            while (holder != null) {
               int holderIndex = timeline.getIndexOfPeriod(holder.uid);
               if (holderIndex != -1 && timeline.getPeriod(holderIndex, this.period, false).windowIndex == windowIndex) {
                  break;
               }

               holder = holder.next;
            }
         }

         if (holder != null) {
            windowSequenceNumber = holder.info.periodId.windowSequenceNumber;
         } else {
            windowSequenceNumber = this.nextSequence;
            this.nextSequence = 1L + windowSequenceNumber;
            // With an empty queue, the new number is saved as the old front, so a later seek into
            // this window gets the same number back.
            if (this.head == null) {
               this.oldFrontPeriodUid = periodUid;
               this.oldFrontPeriodWindowSequenceNumber = windowSequenceNumber;
            }
         }
      }

      timeline.getPeriodByUid(periodUid, this.period);
      timeline.getWindow(this.period.windowIndex, this.window);
      int periodIndex = timeline.getIndexOfPeriod(periodUid);

      boolean foundAds = false;
      // Walks back toward window.firstPeriodIndex. uid moves to any period that has an ad group at
      // its durationUs, and the walk stops at the first period without ads, or with non-zero
      // durationUs, once ads have been seen.
      for(; periodIndex >= this.window.firstPeriodIndex; --periodIndex) {
         timeline.getPeriod(periodIndex, this.period, true);
         boolean hasAds = this.period.adPlaybackState.adGroupCount > 0;
         foundAds |= hasAds;
         if (this.period.getAdGroupIndexForPositionUs(this.period.durationUs) != -1) {
            uid = this.period.uid;
            Objects.requireNonNull(uid);
         }

         if (foundAds && (!hasAds || this.period.durationUs != 0L)) {
            break;
         }
      }

      return resolveMediaPeriodId(timeline, uid, positionUs, windowSequenceNumber, this.window, this.period);
   }

   /**
    * Recomputes an info's end, duration and flags against a new timeline, keeping its id, start
    * and requested content position.
    */
   public final PeriodInfo updatePeriodInfo(Timeline timeline, PeriodInfo info) {
      MediaSource.MediaPeriodId periodId = info.periodId;
      boolean lastInPeriod = this.isEndOfContent(periodId);
      boolean lastInWindow = this.isLastInWindow(timeline, periodId);
      boolean lastInTimeline = this.isLastInTimeline(timeline, periodId, lastInPeriod);
      timeline.getPeriodByUid(info.periodId.periodUid, this.period);
      long endPositionUs;
      if (!periodId.isAd() && periodId.nextAdGroupIndex != -1) {
         endPositionUs = this.period.getAdGroupTimeUs(periodId.nextAdGroupIndex);
      } else {
         endPositionUs = C.TIME_UNSET;
      }

      long durationUs;
      if (periodId.isAd()) {
         // An ad takes its own duration. Content ends at its next group's time unless that time is
         // C.TIME_UNSET or Long.MIN_VALUE, in which case the period duration is used.
         durationUs = this.period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInAdGroup);
      } else if (endPositionUs != C.TIME_UNSET && endPositionUs != Long.MIN_VALUE) {
         durationUs = endPositionUs;
      } else {
         durationUs = this.period.durationUs;
      }

      boolean isFollowedByTransition;
      if (periodId.isAd()) {
         isFollowedByTransition = this.period.isServerSideInsertedAdGroup(periodId.adGroupIndex);
      } else {
         int nextAdGroupIndex = periodId.nextAdGroupIndex;
         isFollowedByTransition = nextAdGroupIndex != -1 && this.period.isServerSideInsertedAdGroup(nextAdGroupIndex);
      }

      return new PeriodInfo(periodId, info.startPositionUs, info.requestedContentPositionUs, endPositionUs, durationUs, isFollowedByTransition, lastInPeriod, lastInWindow, lastInTimeline);
   }

   /**
    * Re-checks the queue after a timeline change. The head's info is recomputed in place, and each
    * later info is rederived from its predecessor and must keep the same start and id. Returns
    * false when the reading period was removed or is already reading past a shortened end.
    */
   public final boolean updatePeriods(Timeline timeline, long rendererPositionUs, long maxRendererReadPositionUs) {
      PeriodHolder holder = this.head;
      PeriodHolder previous = null;

      while(true) {
         if (holder == null) {
            return true;
         }

         PeriodInfo oldInfo = holder.info;
         PeriodInfo newInfo;
         if (previous != null) {
            newInfo = this.getFollowingPeriodInfo(timeline, previous, rendererPositionUs);
            if (newInfo == null) {
               return !this.removeAfter(previous);
            }

            if (!(oldInfo.startPositionUs == newInfo.startPositionUs && oldInfo.periodId.equals(newInfo.periodId))) {
               // A holder whose rederived start or id differs is cut, along with every holder
               // after it.
               return !this.removeAfter(previous);
            }
         } else {
            newInfo = this.updatePeriodInfo(timeline, oldInfo);
         }

         // The old requestedContentPositionUs replaces the recomputed one.
         holder.info = newInfo.copyWithRequestedContentPositionUs(oldInfo.requestedContentPositionUs);
         long oldDurationUs = oldInfo.durationUs;
         long newDurationUs = newInfo.durationUs;
         if (oldDurationUs != C.TIME_UNSET && oldDurationUs != newDurationUs) {
            holder.updateClipping();
            long durationUs = newInfo.durationUs;
            // Example: offset 1_000_000 and new duration 4_000_000 give an end of 5_000_000. If
            // this holder is the reading period and maxRendererReadPositionUs is 6_000_000, it has
            // been read past its end and the method returns false.
            long newEndPositionUs = durationUs == C.TIME_UNSET ? Long.MAX_VALUE : durationUs + holder.rendererPositionOffsetUs;
            boolean readingBeyondEnd = holder == this.readingPeriod && !holder.info.isFollowedByTransitionToSameStream && (maxRendererReadPositionUs == Long.MIN_VALUE || maxRendererReadPositionUs >= newEndPositionUs);
            return !(this.removeAfter(holder) || readingBeyondEnd);
         }

         previous = holder;
         holder = holder.next;
      }
   }

   /**
    * Follows getNextPeriodIndex from the head. Holders inside the same period are skipped until
    * isLastInTimelinePeriod, and the queue is cut after the first holder whose successor is not
    * the expected period.
    */
   public final boolean updateQueuedPeriods(Timeline timeline) {
      PeriodHolder holder = this.head;
      if (holder == null) {
         return true;
      } else {
         int periodIndex = timeline.getIndexOfPeriod(holder.uid);

         while(true) {
            // The index expected after the current period under the repeat and shuffle modes, or
            // -1 at the timeline's end.
            periodIndex = timeline.getNextPeriodIndex(periodIndex, this.period, this.window, this.repeatMode, this.shuffleModeEnabled);
            PeriodHolder next;

            while(true) {
               next = holder.next;
               if (next == null || holder.info.isLastInTimelinePeriod) {
                  break;
               }

               holder = next;
            }

            if (periodIndex == -1 || next == null || timeline.getIndexOfPeriod(next.uid) != periodIndex) {
               // On a mismatch or at the end, the queue is trimmed after this holder and its info
               // is refreshed so its last-in flags fit the new order.
               boolean removedReading = this.removeAfter(holder);
               holder.info = this.updatePeriodInfo(timeline, holder.info);
               return !removedReading;
            }

            holder = next;
         }
      }
   }

   /**
    * Builds the info for the piece after holder. When the holder is last in its timeline period,
    * that is the next period; otherwise it is the next ad, the content after the group, or the
    * group that ends the content. Returns null when the next piece cannot be built yet.
    */
   public final PeriodInfo getFollowingPeriodInfo(Timeline timeline, PeriodHolder holder, long rendererPositionUs) {
      PeriodInfo info = holder.info;
      // Buffered time left ahead of the renderer. Example: offset 10_000_000, duration 8_000_000
      // and renderer at 12_000_000 give 6_000_000, which is used as the default-position
      // projection.
      long bufferedDurationUs = holder.rendererPositionOffsetUs + info.durationUs - rendererPositionUs;
      if (info.isLastInTimelinePeriod) {
         int nextPeriodIndex = timeline.getNextPeriodIndex(timeline.getIndexOfPeriod(info.periodId.periodUid), this.period, this.window, this.repeatMode, this.shuffleModeEnabled);
         if (nextPeriodIndex == -1) {
            return null;
         }

         int nextWindowIndex = timeline.getPeriod(nextPeriodIndex, this.period, true).windowIndex;
         Object nextPeriodUid = this.period.uid;
         Objects.requireNonNull(nextPeriodUid);
         long windowSequenceNumber = info.periodId.windowSequenceNumber;
         long contentPositionUs;
         long startPositionUs;
         // Only when the next period is the window's first period is the start resolved through
         // getPeriodPositionUs; otherwise playback starts at 0.
         if (timeline.getWindow(nextWindowIndex, this.window).firstPeriodIndex == nextPeriodIndex) {
            Pair pair = timeline.getPeriodPositionUs(this.window, this.period, nextWindowIndex, C.TIME_UNSET, Math.max(0L, bufferedDurationUs));
            if (pair == null) {
               return null;
            }

            nextPeriodUid = pair.first;
            startPositionUs = (Long) pair.second;
            PeriodHolder next = holder.next;
            // A holder already queued for this period keeps its number, so its id stays the same.
            if (next != null && next.uid.equals(nextPeriodUid)) {
               windowSequenceNumber = next.info.periodId.windowSequenceNumber;
            } else {
               windowSequenceNumber = this.nextSequence;
               this.nextSequence = 1L + windowSequenceNumber;
            }

            contentPositionUs = C.TIME_UNSET;
         } else {
            startPositionUs = 0L;
            contentPositionUs = 0L;
         }

         MediaSource.MediaPeriodId periodId = resolveMediaPeriodId(timeline, nextPeriodUid, startPositionUs, windowSequenceNumber, this.window, this.period);
         // Reached only when the next period is not the window's first period. If the previous period's
         // trailing group is server-side inserted, the requested content position is carried over.
         if (contentPositionUs != C.TIME_UNSET && info.requestedContentPositionUs != C.TIME_UNSET) {
            // Checks the finished period, not the next one; getPeriodByUid reloads the scratch
            // period for it here.
            boolean adGroupAtEnd = timeline.getPeriodByUid(info.periodId.periodUid, this.period).adPlaybackState.adGroupCount > 0 && this.period.isServerSideInsertedAdGroup(this.period.adPlaybackState.removedAdGroupCount);
            if (periodId.isAd() && adGroupAtEnd) {
               contentPositionUs = info.requestedContentPositionUs;
            } else if (adGroupAtEnd) {
               startPositionUs = info.requestedContentPositionUs;
            }
         }

         return this.getMediaPeriodInfo(timeline, periodId, contentPositionUs, startPositionUs);
      }

      MediaSource.MediaPeriodId currentId = info.periodId;
      timeline.getPeriodByUid(currentId.periodUid, this.period);
      if (currentId.isAd()) {
         int adGroupIndex = currentId.adGroupIndex;
         int adCount = this.period.adPlaybackState.getAdGroup(adGroupIndex).count;
         // With a count of -1 the next ad is unknown, so no info can be built.
         if (adCount == -1) {
            return null;
         }

         int nextAdIndex = this.period.adPlaybackState.getAdGroup(adGroupIndex).getNextAdIndexToPlay(currentId.adIndexInAdGroup);
         if (nextAdIndex < adCount) {
            return this.getMediaPeriodInfoForAd(timeline, currentId.periodUid, adGroupIndex, nextAdIndex, info.requestedContentPositionUs, currentId.windowSequenceNumber);
         }

         // After the group's last ad, content resumes at the requested position, or at the
         // window's default when that is unset, but never before getPeriodStartPositionUs.
         long contentStartUs = info.requestedContentPositionUs;
         if (contentStartUs == C.TIME_UNSET) {
            Pair pair = timeline.getPeriodPositionUs(this.window, this.period, this.period.windowIndex, C.TIME_UNSET, Math.max(0L, bufferedDurationUs));
            if (pair == null) {
               return null;
            }

            contentStartUs = (Long) pair.second;
         }

         long minStartPositionUs = this.getPeriodStartPositionUs(timeline, currentId.periodUid, currentId.adGroupIndex);
         return this.getMediaPeriodInfoForContent(timeline, currentId.periodUid, Math.max(minStartPositionUs, contentStartUs), info.requestedContentPositionUs, currentId.windowSequenceNumber);
      }

      int firstAdIndex = this.period.getFirstAdIndexToPlay(currentId.nextAdGroupIndex);
      // A server-side inserted group whose first ad has been played is treated like an exhausted
      // group.
      boolean skipAdGroup = this.period.isServerSideInsertedAdGroup(currentId.nextAdGroupIndex) && this.period.getAdState(currentId.nextAdGroupIndex, firstAdIndex) == AdPlaybackState.AD_STATE_PLAYED;
      // The content's next group is played unless its first ad index equals its count, meaning no
      // ads remain, or skipAdGroup holds. The content duration is passed as the ad's content
      // position.
      if (firstAdIndex != this.period.adPlaybackState.getAdGroup(currentId.nextAdGroupIndex).count && !skipAdGroup) {
         return this.getMediaPeriodInfoForAd(timeline, currentId.periodUid, currentId.nextAdGroupIndex, firstAdIndex, info.durationUs, currentId.windowSequenceNumber);
      }

      long periodStartUs = this.getPeriodStartPositionUs(timeline, currentId.periodUid, currentId.nextAdGroupIndex);
      return this.getMediaPeriodInfoForContent(timeline, currentId.periodUid, periodStartUs, info.durationUs, currentId.windowSequenceNumber);
   }

   /**
    * Releases every holder and saves the head's uid and sequence number for a later seek. Does
    * nothing, not even notify, when length is 0.
    */
   public final void clear() {
      if (this.length != 0) {
         PeriodHolder holder = this.head;
         Assertions.checkNotNull(holder);
         this.oldFrontPeriodUid = holder.uid;
         this.oldFrontPeriodWindowSequenceNumber = holder.info.periodId.windowSequenceNumber;

         for(; holder != null; holder = holder.next) {
            holder.release();
         }

         this.head = null;
         this.loadingPeriod = null;
         this.readingPeriod = null;
         this.length = 0;
         this.notifyQueueUpdate();
      }
   }

   /**
    * Releases the head and returns its successor, moving readingPeriod forward when it was the
    * head. Returns null on an empty queue.
    */
   public final PeriodHolder advancePlayingPeriod() {
      PeriodHolder playing = this.head;
      if (playing != null) {
         if (playing == this.readingPeriod) {
            this.readingPeriod = playing.next;
         }

         playing.release();
         if (--this.length == 0) {
            this.loadingPeriod = null;
            PeriodHolder front = this.head;
            this.oldFrontPeriodUid = front.uid;
            this.oldFrontPeriodWindowSequenceNumber = front.info.periodId.windowSequenceNumber;
         }

         this.head = this.head.next;
         this.notifyQueueUpdate();
         return this.head;
      } else {
         return null;
      }
   }

   /**
    * Captures the ids from head to tail and the reading id at this call, then posts them, so the
    * collector gets this snapshot.
    */
   public final void notifyQueueUpdate() {
      ImmutableList.Builder<MediaSource.MediaPeriodId> periodIds = ImmutableList.builder();

      for(PeriodHolder holder = this.head; holder != null; holder = holder.next) {
         periodIds.add(holder.info.periodId);
      }

      PeriodHolder reading = this.readingPeriod;
      MediaSource.MediaPeriodId readingId;
      if (reading == null) {
         readingId = null;
      } else {
         readingId = reading.info.periodId;
      }

      this.handler.post(new TaskRunnable(this, periodIds, readingId, 0));
   }

   /**
    * Converts the position to period time before asking the prepared loading period to reevaluate
    * its buffer. Example: renderer at 9_000_000 with offset 5_000_000 gives 4_000_000.
    */
   public final void reevaluateBuffer(long rendererPositionUs) {
      PeriodHolder loading = this.loadingPeriod;
      if (loading != null) {
         Assertions.checkState(loading.isLoadingPeriod());
         if (loading.prepared) {
            loading.mediaPeriod.reevaluateBuffer(rendererPositionUs - loading.rendererPositionOffsetUs);
         }
      }

   }

   /**
    * Makes periodHolder the tail and releases each holder after it. Returns false with no change
    * when it is already the loading period. If the reading period is removed, reading falls back
    * to the head and true is returned.
    */
   public final boolean removeAfter(PeriodHolder periodHolder) {
      boolean removedReading = false;
      Assertions.checkState(periodHolder != null);
      if (periodHolder.equals(this.loadingPeriod)) {
         return false;
      } else {
         this.loadingPeriod = periodHolder;

         while(true) {
            periodHolder = periodHolder.next;
            if (periodHolder == null) {
               break;
            }

            if (periodHolder == this.readingPeriod) {
               this.readingPeriod = this.head;
               removedReading = true;
            }

            periodHolder.release();
            --this.length;
         }

         PeriodHolder loading = this.loadingPeriod;
         // Track selections are turned off before next is unlinked and back on after it.
         if (loading.next != null) {
            loading.disableTrackSelections();
            loading.next = null;
            loading.enableTrackSelections();
         }

         this.notifyQueueUpdate();
         return removedReading;
      }
   }
}
