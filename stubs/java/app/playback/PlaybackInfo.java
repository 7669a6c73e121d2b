// Stands for media3 PlaybackInfo (package-private there): the fields the listener lambdas read.
package app.playback;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

public final class PlaybackInfo {
   public final int playbackState;
   public final ExoPlaybackException playbackError;
   public final TrackSelectorResult trackSelectorResult;
   public final PlaybackParameters playbackParameters;

   /**
    * Media3's constructor also takes the timeline, period id and positions; this one omits them.
    */
   public PlaybackInfo(int playbackState, ExoPlaybackException playbackError, TrackSelectorResult trackSelectorResult, PlaybackParameters playbackParameters) {
      this.playbackState = playbackState;
      this.playbackError = playbackError;
      this.trackSelectorResult = trackSelectorResult;
      this.playbackParameters = playbackParameters;
   }
}
