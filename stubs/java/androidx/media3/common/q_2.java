// Stands for media3 Player (q_2) and Player.Listener (c_2) under R8 names; c_2 hands on to the real Listener.
package androidx.media3.common;

public interface q_2 extends Player {
   interface c_2 extends Player.Listener {
      default void T(Tracks tracks) {
         onTracksChanged(tracks);
      }

      default void J(MediaMetadata mediaMetadata) {
         onMediaMetadataChanged(mediaMetadata);
      }

      default void i0(PlaybackParameters playbackParameters) {
         onPlaybackParametersChanged(playbackParameters);
      }

      default void w(PlaybackException error) {
         onPlayerErrorChanged(error);
      }

      default void Y(int playbackState) {
         onPlaybackStateChanged(playbackState);
      }
   }
}
