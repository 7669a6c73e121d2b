// Stands for media3 MediaSource: its MediaPeriodId (PeriodKey).
package source;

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
}
