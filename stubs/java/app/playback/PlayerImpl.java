// Stands for media3 ExoPlayerImpl: the wrapping player and its media metadata, with the ComponentListener (EventRelay).
package app.playback;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;

public final class PlayerImpl {
   public final Player wrappingPlayer;
   public MediaMetadata mediaMetadata = MediaMetadata.EMPTY;

   public PlayerImpl(Player wrappingPlayer) {
      this.wrappingPlayer = wrappingPlayer;
   }

   public final class EventRelay {
      public final PlayerImpl outer = PlayerImpl.this;
   }
}
