/*
 * Delivers one player change from a PlaybackInfo to a Player.Listener: kind 0 sends playback
 * parameters, 1 the player error, and any other value the playback state.
 */
package app.playback;

import androidx.media3.common.util.ListenerSet;

public final class ListenerInvoker implements ListenerSet.Event {
   public final int kind;
   /**
    * Its fields are read only when invoke runs, so listeners get their values at dispatch time.
    */
   public final PlaybackInfo owner;

   public ListenerInvoker(PlaybackInfo owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void invoke(Object listener) {
      switch (this.kind) {
         case 0:
            PlaybackInfo parametersSource = this.owner;
            ((androidx.media3.common.Player.Listener)listener).onPlaybackParametersChanged(parametersSource.playbackParameters);
            break;
         case 1:
            PlaybackInfo errorSource = this.owner;
            ((androidx.media3.common.Player.Listener)listener).onPlayerErrorChanged(errorSource.playbackError);
            break;
         default:
            PlaybackInfo stateSource = this.owner;
            ((androidx.media3.common.Player.Listener)listener).onPlaybackStateChanged(stateSource.playbackState);
      }
   }
}
