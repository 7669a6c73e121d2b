// Stands for media3 AnalyticsCollector: the queue update that MediaPeriodQueue posts.
package analytics;

import java.util.List;
import source.PeriodSource;

public interface PlaybackAnalytics {
   void onQueueUpdated(List<PeriodSource.PeriodKey> queue, PeriodSource.PeriodKey readingPeriod);
}
