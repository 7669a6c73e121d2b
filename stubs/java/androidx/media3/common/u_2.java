// Stands for media3 Timeline under its R8 names (u_2, Period b_2, Window d_2); hands on to the real Timeline.
package androidx.media3.common;

import android.util.Pair;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public class u_2 extends ForwardingTimeline {
   public u_2(Timeline timeline) {
      super(timeline);
   }

   public final int c(Object uid) {
      return getIndexOfPeriod(uid);
   }

   public final int e(int periodIndex, b_2 period, d_2 window, int repeatMode, boolean shuffleModeEnabled) {
      return getNextPeriodIndex(periodIndex, period.period, window.window, repeatMode, shuffleModeEnabled);
   }

   public final b_2 h(int periodIndex, b_2 period, boolean setIds) {
      getPeriod(periodIndex, period.period, setIds);
      return period.sync();
   }

   public final b_2 i(Object uid, b_2 period) {
      getPeriodByUid(uid, period.period);
      return period.sync();
   }

   public final Pair<Object, Long> l(d_2 window, b_2 period, int windowIndex, long windowPositionUs, long defaultPositionProjectionUs) {
      Pair<Object, Long> result = getPeriodPositionUs(window.window, period.period, windowIndex, windowPositionUs, defaultPositionProjectionUs);
      window.sync();
      period.sync();
      return result;
   }

   public final d_2 o(int windowIndex, d_2 window) {
      getWindow(windowIndex, window.window);
      return window.sync();
   }

   /** Timeline.Period: C uid, D windowIndex, E durationUs, H adPlaybackState. */
   public static final class b_2 {
      public final Timeline.Period period = new Timeline.Period();
      public Object C;
      public int D;
      public long E;
      public a_2 H = new a_2(AdPlaybackState.NONE);

      b_2 sync() {
         C = period.uid;
         D = period.windowIndex;
         E = period.durationUs;
         if (H.state != period.adPlaybackState) {
            H = new a_2(period.adPlaybackState);
         }
         return this;
      }

      public long a(int adGroupIndex, int adIndexInAdGroup) {
         return period.getAdDurationUs(adGroupIndex, adIndexInAdGroup);
      }

      public int b(long positionUs) {
         return period.getAdGroupIndexAfterPositionUs(positionUs);
      }

      public int c(long positionUs) {
         return period.getAdGroupIndexForPositionUs(positionUs);
      }

      public long d(int adGroupIndex) {
         return period.getAdGroupTimeUs(adGroupIndex);
      }

      public int e(int adGroupIndex, int adIndexInAdGroup) {
         return period.getAdState(adGroupIndex, adIndexInAdGroup);
      }

      public int f(int adGroupIndex) {
         return period.getFirstAdIndexToPlay(adGroupIndex);
      }

      public boolean g(int adGroupIndex) {
         return period.isServerSideInsertedAdGroup(adGroupIndex);
      }
   }

   /** Timeline.Window: J isDynamic, P firstPeriodIndex, Q lastPeriodIndex. */
   public static final class d_2 {
      public final Timeline.Window window = new Timeline.Window();
      public boolean J;
      public int P;
      public int Q;

      d_2 sync() {
         J = window.isDynamic;
         P = window.firstPeriodIndex;
         Q = window.lastPeriodIndex;
         return this;
      }
   }
}
