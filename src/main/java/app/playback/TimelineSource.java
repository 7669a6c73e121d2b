/*
 * Exposes a Timeline and a period uid through two getters.
 */
package app.playback;

import androidx.media3.common.Timeline;

public interface TimelineSource {
   Object getPeriodUid();

   Timeline getTimeline();
}
