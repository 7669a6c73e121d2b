// Stands for media3 ExoPlayerImplInternal: only its playback-thread handler.
package app.playback;

import androidx.media3.common.util.HandlerWrapper;

public final class PlayerInternal {
   public final HandlerWrapper handler;

   public PlayerInternal(HandlerWrapper handler) {
      this.handler = handler;
   }
}
