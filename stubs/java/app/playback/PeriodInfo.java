// Stands for media3 MediaPeriodInfo (package-private there): the immutable description of one queued period.
package app.playback;

import androidx.media3.exoplayer.source.MediaSource;

public final class PeriodInfo {
   public final MediaSource.MediaPeriodId periodId;
   public final long startPositionUs;
   public final long requestedContentPositionUs;
   public final long endPositionUs;
   public final long durationUs;
   public final boolean isFollowedByTransitionToSameStream;
   public final boolean isLastInTimelinePeriod;

   /**
    * Ignores isLastInTimelineWindow and isFinal, which media3 keeps as fields.
    */
   public PeriodInfo(MediaSource.MediaPeriodId periodId, long startPositionUs, long requestedContentPositionUs, long endPositionUs, long durationUs, boolean isFollowedByTransitionToSameStream, boolean isLastInTimelinePeriod, boolean isLastInTimelineWindow, boolean isFinal) {
      this.periodId = periodId;
      this.startPositionUs = startPositionUs;
      this.requestedContentPositionUs = requestedContentPositionUs;
      this.endPositionUs = endPositionUs;
      this.durationUs = durationUs;
      this.isFollowedByTransitionToSameStream = isFollowedByTransitionToSameStream;
      this.isLastInTimelinePeriod = isLastInTimelinePeriod;
   }

   public PeriodInfo copyWithRequestedContentPositionUs(long requestedContentPositionUs) {
      // Passes false for those two flags, where media3 copies them over.
      return requestedContentPositionUs == this.requestedContentPositionUs ? this : new PeriodInfo(periodId, startPositionUs, requestedContentPositionUs, endPositionUs, durationUs, isFollowedByTransitionToSameStream, isLastInTimelinePeriod, false, false);
   }
}
