// Stands for the private parts of media3 MediaCodecUtil: the decoder ScoreProvider and PROFILE_PATTERN.
package mediacodec;

import java.util.regex.Pattern;

public final class MediaCodecUtil {
   public static final Pattern PROFILE_PATTERN = Pattern.compile("^\\D?(\\d+)$");

   private MediaCodecUtil() {
   }

   public interface ScoreProvider {
      int getScore(Object info);
   }
}
