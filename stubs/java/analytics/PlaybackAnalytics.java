// Stands for media3 AnalyticsCollector: the queue update that MediaPeriodQueue posts.
package analytics;

import java.util.List;
import androidx.media3.exoplayer.source.MediaSource;

public interface PlaybackAnalytics {
   void onQueueUpdated(List<MediaSource.MediaPeriodId> queue, MediaSource.MediaPeriodId readingPeriod);
}
