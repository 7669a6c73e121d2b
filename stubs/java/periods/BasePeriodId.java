// Stands for media3 MediaPeriodId (final in 1.8.0): identifies a period, or an ad in it, within a timeline.
package periods;

import java.util.Objects;

public class BasePeriodId {
   public final Object periodUid;
   public final int adGroupIndex;
   public final int adIndexInAdGroup;
   public final long windowSequenceNumber;
   public final int nextAdGroupIndex;

   protected BasePeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber, int nextAdGroupIndex) {
      this.periodUid = periodUid;
      this.adGroupIndex = adGroupIndex;
      this.adIndexInAdGroup = adIndexInAdGroup;
      this.windowSequenceNumber = windowSequenceNumber;
      this.nextAdGroupIndex = nextAdGroupIndex;
   }

   public boolean isAd() {
      return adGroupIndex != -1;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof BasePeriodId)) {
         return false;
      }
      BasePeriodId id = (BasePeriodId) other;
      return periodUid.equals(id.periodUid) && adGroupIndex == id.adGroupIndex && adIndexInAdGroup == id.adIndexInAdGroup && windowSequenceNumber == id.windowSequenceNumber && nextAdGroupIndex == id.nextAdGroupIndex;
   }

   @Override
   public int hashCode() {
      return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, nextAdGroupIndex);
   }
}
