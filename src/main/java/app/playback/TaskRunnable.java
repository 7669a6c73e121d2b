/*
 * Runs one of several deferred calls, chosen by kind, on whichever thread it is posted to, casting
 * three untyped arguments as that branch needs. Kind 0 hands a queue snapshot to the analytics
 * collector, and kinds 1 to 3 deliver audio format, DRM error and downstream format events. Kind 4
 * completes a native login, 5 handles an intent and completes its task, and any other kind passes
 * a failure to an error handler.
 */
package app.playback;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;
import com.facebook.login.LoginClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;
import com.google.firebase.messaging.EnhancedIntentService;

import java.util.Objects;

import errors.ErrorHandler;
import errors.ErrorSource;
import fblogin.NativeLoginHandler;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.exoplayer.audio.AudioRendererEventListenerCompat;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class TaskRunnable implements Runnable {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   @Override
   public final void run() {
      switch (kind) {
         case 0:
            MediaPeriodQueue queue = (MediaPeriodQueue)first;
            ImmutableList.Builder<MediaSource.MediaPeriodId> periodIds = (ImmutableList.Builder<MediaSource.MediaPeriodId>)second;
            MediaSource.MediaPeriodId readingId = (MediaSource.MediaPeriodId)third;
            // The list is built here, on the handler's thread, from the builder filled when the
            // update was posted.
            queue.analyticsCollector.onQueueUpdated(periodIds.build(), readingId);
            break;
         case 1:
            AudioRendererEventListenerCompat.EventDispatcher audioTarget = (AudioRendererEventListenerCompat.EventDispatcher)first;
            androidx.media3.common.Format inputFormat = (androidx.media3.common.Format)second;
            androidx.media3.exoplayer.DecoderReuseEvaluation evaluation = (androidx.media3.exoplayer.DecoderReuseEvaluation)third;
            AudioRendererEventListenerCompat audioListener = audioTarget.listener;
            // The listener is called twice: first through the no-argument overload, then with the
            // format and the reuse evaluation.
            audioListener.onAudioInputFormatChanged();
            audioTarget.listener.onAudioInputFormatChanged(inputFormat, evaluation);
            break;
         case 2:
            DrmSessionEventListener.EventDispatcher drmTarget = (DrmSessionEventListener.EventDispatcher)first;
            DrmSessionEventListener drmListener = (DrmSessionEventListener)second;
            Exception exception = (Exception)third;
            drmListener.onDrmSessionManagerError(drmTarget.windowIndex, drmTarget.mediaPeriodId, exception);
            break;
         case 3:
            MediaSourceEventListener.EventDispatcher eventTarget = (MediaSourceEventListener.EventDispatcher)first;
            MediaSourceEventListener eventListener = (MediaSourceEventListener)second;
            MediaLoadData loadData = (MediaLoadData)third;
            eventListener.onDownstreamFormatChanged(eventTarget.windowIndex, eventTarget.mediaPeriodId, loadData);
            break;
         case 4:
            NativeLoginHandler loginHandler = (NativeLoginHandler)first;
            LoginClient.Request request = (LoginClient.Request)second;
            Bundle extras = (Bundle)third;
            // A null argument throws here, before any login handling.
            Intrinsics.checkNotNullParameter(loginHandler, "this$0");
            Intrinsics.checkNotNullParameter(request, "$request");
            Intrinsics.checkNotNullParameter(extras, "$extras");

            // The result is reported as OK only after processExtras succeeds. A service error
            // reports its type, message and code as a string, and any other FacebookException
            // reports only its message.
            try {
               loginHandler.processExtras(request, extras);
               loginHandler.handleResultOk(request, extras);
            } catch (FacebookServiceException serviceException) {
               FacebookRequestError requestError = serviceException.getRequestError();
               loginHandler.handleResultError(request, requestError.getErrorType(), requestError.getErrorMessage(), String.valueOf(requestError.getErrorCode()));
            } catch (FacebookException facebookException) {
               loginHandler.handleResultError(request, null, facebookException.getMessage(), null);
            }
            break;
         case 5:
            EnhancedIntentService service = (EnhancedIntentService)first;
            Intent intent = (Intent)second;
            TaskCompletionSource completion = (TaskCompletionSource)third;
            Objects.requireNonNull(service);

            // The finally block sets the task result even when handleIntent throws, so waiters are
            // released while the exception still propagates.
            try {
               service.handleIntent(intent);
            } finally {
               completion.setResult(null);
            }
            break;
         default:
            ErrorSource.Job.Relay relay = (ErrorSource.Job.Relay)first;
            ErrorHandler errorHandler = (ErrorHandler)second;
            Throwable failure = (Throwable)third;
            errorHandler.handle(relay.outer, failure);
      }
   }

   /**
    * kind comes last; for example, new TaskRunnable(queue, ids, readingId, 0) builds a
    * queue-update task.
    */
   public TaskRunnable(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
