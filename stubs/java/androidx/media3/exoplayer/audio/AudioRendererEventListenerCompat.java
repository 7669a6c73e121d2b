// Stands for media3 AudioRendererEventListener with its deprecated onAudioInputFormatChanged(Format), gone from
// the served 1.8.0, and its EventDispatcher, of which only the listener is kept.
package androidx.media3.exoplayer.audio;

public interface AudioRendererEventListenerCompat extends AudioRendererEventListener {
   /** The deprecated onAudioInputFormatChanged(Format), its argument stripped by R8. */
   default void onAudioInputFormatChanged() {
   }

   final class EventDispatcher {
      public final AudioRendererEventListenerCompat listener;

      public EventDispatcher(AudioRendererEventListenerCompat listener) {
         this.listener = listener;
      }
   }
}
