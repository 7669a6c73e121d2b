// Stands for media3 Id3Decoder: its FramePredicate (handing on to the real one) and a static R8 kept.
package id3;

import androidx.media3.extractor.metadata.id3.Id3Decoder;

public final class Id3TagDecoder {
   public static final int DEFAULT_FLAGS = 0;

   private Id3TagDecoder() {
   }

   public interface FramePredicate extends Id3Decoder.FramePredicate {
   }
}
