// Stands for media3 AudioRendererEventListener (a_2) and its EventDispatcher (a_3) under R8 names.
package androidx.media3.exoplayer.audio;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public interface a_2 extends AudioRendererEventListener {
   /** The deprecated onAudioInputFormatChanged(Format), its argument stripped by R8. */
   default void z() {
   }

   default void j(Format format, DecoderReuseEvaluation evaluation) {
      onAudioInputFormatChanged(format, evaluation);
   }

   final class a_3 {
      public final a_2 b;

      public a_3(a_2 listener) {
         this.b = listener;
      }
   }
}
