// Stands for media3 MediaSourceList: only the listener told when a source's timeline is refreshed.
package app.playback;

public final class SourceList {
   public final Object infoRefreshListener;

   public SourceList(Object infoRefreshListener) {
      this.infoRefreshListener = infoRefreshListener;
   }
}
