package app.playback;

import androidx.media3.common.u_2;
import source.PeriodSource;

public final class StateListener implements PeriodSource.Caller {
   public final SourceList owner;

   public StateListener(SourceList owner) {
      this.owner = owner;
   }

   @Override
   public final void onTimelineChanged(u_2 timeline) {
      ((PlayerInternal)this.owner.infoRefreshListener).handler.sendEmptyMessage(22);
   }
}
