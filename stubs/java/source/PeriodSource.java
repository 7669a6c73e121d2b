// Stands for media3 MediaSource: its MediaPeriodId (PeriodKey) and MediaSourceCaller (Caller), the latter handing on.
package source;

import androidx.media3.common.Timeline;
import androidx.media3.common.u_2;
import androidx.media3.exoplayer.source.MediaSource;
import periods.BasePeriodId;

public interface PeriodSource {
   final class PeriodKey extends BasePeriodId {
      public PeriodKey(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
         super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, -1);
      }

      public PeriodKey(Object periodUid, long windowSequenceNumber, int nextAdGroupIndex) {
         super(periodUid, -1, -1, windowSequenceNumber, nextAdGroupIndex);
      }
   }

   interface Caller extends MediaSource.MediaSourceCaller {
      void onTimelineChanged(u_2 timeline);

      @Override
      default void onSourceInfoRefreshed(MediaSource source, Timeline timeline) {
         onTimelineChanged(new u_2(timeline));
      }
   }
}
