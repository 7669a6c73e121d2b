/*
 * Passes a source's timeline refresh to the player's internal handler as message 22, ignoring the
 * arguments; owner's infoRefreshListener must be a PlayerInternal.
 */
package app.playback;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public final class StateListener implements MediaSource.MediaSourceCaller {
   public final SourceList owner;

   public StateListener(SourceList owner) {
      this.owner = owner;
   }

   @Override
   public final void onSourceInfoRefreshed(MediaSource source, Timeline timeline) {
      ((PlayerInternal)this.owner.infoRefreshListener).handler.sendEmptyMessage(22);
   }
}
