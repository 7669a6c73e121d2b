package app.playback;

import androidx.media3.common.u_2;

/**
 * Implementations report a period uid together with a timeline.
 */
public interface TimelineSource {
   Object getPeriodUid();

   u_2 getTimeline();
}
