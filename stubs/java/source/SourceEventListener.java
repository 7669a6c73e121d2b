// Stands for media3 MediaSourceEventListener (onDownstreamFormatChanged) and its EventDispatcher (Target).
package source;

import androidx.media3.exoplayer.source.MediaLoadData;

public interface SourceEventListener {
   void onEvent(int windowIndex, PeriodSource.PeriodKey periodKey, MediaLoadData loadData);

   final class Target {
      public final int windowIndex;
      public final PeriodSource.PeriodKey periodKey;

      public Target(int windowIndex, PeriodSource.PeriodKey periodKey) {
         this.windowIndex = windowIndex;
         this.periodKey = periodKey;
      }
   }
}
