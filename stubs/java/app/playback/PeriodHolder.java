// Stands for media3 MediaPeriodHolder (package-private there): one queued media period with its source and track selections.
package app.playback;

import androidx.media3.common.C;
import androidx.media3.exoplayer.source.ClippingMediaPeriod;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public final class PeriodHolder {
   public final MediaSource mediaSource;
   public final MediaPeriod mediaPeriod;
   public final Object uid;
   public final ExoTrackSelection[] selections;
   public PeriodInfo info;
   public PeriodHolder next;
   public long rendererPositionOffsetUs;
   public boolean prepared;

   /**
    * Unlike media3's MediaPeriodHolder, which creates (and may clip) its period from the info and
    * replaces its track selections on reselection, this stub takes both as given and never changes
    * the selections.
    */
   public PeriodHolder(MediaSource mediaSource, MediaPeriod mediaPeriod, PeriodInfo info, long rendererPositionOffsetUs, ExoTrackSelection... selections) {
      this.mediaSource = mediaSource;
      this.mediaPeriod = mediaPeriod;
      this.info = info;
      this.uid = info.periodId.periodUid;
      this.rendererPositionOffsetUs = rendererPositionOffsetUs;
      this.selections = selections;
   }

   public boolean isLoadingPeriod() {
      return next == null;
   }

   public void release() {
      disableTrackSelections();
      mediaSource.releasePeriod(mediaPeriod instanceof ClippingMediaPeriod ? ((ClippingMediaPeriod) mediaPeriod).mediaPeriod : mediaPeriod);
   }

   /** Moves a clipped period's end to the one its current info gives. */
   public void updateClipping() {
      if (mediaPeriod instanceof ClippingMediaPeriod) {
         long endPositionUs = info.endPositionUs == C.TIME_UNSET ? Long.MIN_VALUE : info.endPositionUs;
         ((ClippingMediaPeriod) mediaPeriod).updateClipping(0, endPositionUs);
      }
   }

   public void disableTrackSelections() {
      if (isLoadingPeriod()) {
         for (ExoTrackSelection selection : selections) {
            if (selection != null) {
               selection.disable();
            }
         }
      }
   }

   public void enableTrackSelections() {
      if (isLoadingPeriod()) {
         for (ExoTrackSelection selection : selections) {
            if (selection != null) {
               selection.enable();
            }
         }
      }
   }
}
