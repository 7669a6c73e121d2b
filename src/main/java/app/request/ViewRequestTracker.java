package app.request;

import android.os.Looper;
import android.view.View;

import coil.request.ViewTargetRequestDelegate;

import async.PendingResult;

import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks the pending request and the request delegate of a [View].
 */
public final class ViewRequestTracker implements View.OnAttachStateChangeListener {
    public final View view;
    public boolean attached;
    public Job job;
    public ViewTargetRequestDelegate delegate;
    public RequestSlot pending;


    public ViewRequestTracker(View view) {
        this.view = view;
    }

    /**
     * The previous delegate gets the same dispose() call as on detach before it is replaced.
     */
    public final void setDelegate(ViewTargetRequestDelegate newDelegate) {
        ViewTargetRequestDelegate viewTargetRequestDelegate = this.delegate;
        if (viewTargetRequestDelegate != null) {
            viewTargetRequestDelegate.dispose();
        }
        this.delegate = newDelegate;
    }

    /**
     * Synchronized so that reading and replacing pending and job happen as one step across
     * threads.
     */
    public final synchronized RequestSlot replaceRequest(PendingResult<? extends ImageResult> request) {
        RequestSlot requestSlot;
        requestSlot = this.pending;
        // Reuse the slot only on the main thread right after the view was re-attached.
        if (requestSlot != null && Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper()) && this.attached) {
            // Cleared so that only the first request after a re-attach reuses the slot; holders of
            // the old slot then see the new request.
            this.attached = false;
            requestSlot.request = request;
        } else {
            // On every other path the running job is cancelled and dropped, and a fresh slot
            // replaces the old one.
            Job coroutineJob = this.job;
            if (coroutineJob != null) {
                coroutineJob.cancel(null);
            }
            this.job = null;
            requestSlot = new RequestSlot(request);
            this.pending = requestSlot;
        }
        return requestSlot;
    }


    @Override
    public final void onViewAttachedToWindow(View v) {
        ViewTargetRequestDelegate viewTargetRequestDelegate = this.delegate;
        if (viewTargetRequestDelegate != null) {
            // Set only when a delegate exists, so a re-attach with no delegate never enables slot
            // reuse.
            this.attached = true;
            viewTargetRequestDelegate.restart();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        ViewTargetRequestDelegate viewTargetRequestDelegate = this.delegate;
        if (viewTargetRequestDelegate != null) {
            viewTargetRequestDelegate.dispose();
        }
    }
}
