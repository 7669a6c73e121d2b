// Stands for media3 DrmSessionEventListener (b_2) and its EventDispatcher (a_2: windowIndex a, mediaPeriodId b) under R8 names.
package androidx.media3.exoplayer.drm;

import source.PeriodSource;

public interface b_2 {
   void K(int windowIndex, PeriodSource.PeriodKey mediaPeriodId, Exception error);

   final class a_2 {
      public final int a;
      public final PeriodSource.PeriodKey b;

      public a_2(int windowIndex, PeriodSource.PeriodKey mediaPeriodId) {
         this.a = windowIndex;
         this.b = mediaPeriodId;
      }
   }
}
