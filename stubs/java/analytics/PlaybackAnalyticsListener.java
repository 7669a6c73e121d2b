// Stands for media3 AnalyticsListener: onPlayerReleased, its EventTime argument stripped by R8.
package analytics;

public interface PlaybackAnalyticsListener {
   void onRelease();
}
