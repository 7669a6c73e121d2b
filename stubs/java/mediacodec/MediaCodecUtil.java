// Stands for the private part of media3 MediaCodecUtil: the decoder ScoreProvider.
package mediacodec;

public final class MediaCodecUtil {
   private MediaCodecUtil() {
   }

   public interface ScoreProvider {
      int getScore(Object info);
   }
}
