package app.request;

import android.os.Looper;
import android.view.View;

import coil.request.ViewTargetRequestDelegate;

import wg.b0_2;
import wg.b1_2;
import wg.m1_2;
import wg.z_2;

/**
 * Tracks the pending request and the request delegate of a [View].
 */
public final class ViewRequestTracker implements View.OnAttachStateChangeListener {
    public final View view;
    public boolean attached;
    public m1_2 job;
    public ViewTargetRequestDelegate delegate;
    public RequestSlot pending;


    public ViewRequestTracker(View view) {
        this.view = view;
    }

    /**
     * The previous delegate gets the same dispose() call as on detach before it is replaced.
     */
    public final void setDelegate(ViewTargetRequestDelegate delegate2) {
        ViewTargetRequestDelegate viewTargetRequestDelegate = this.delegate;
        if (viewTargetRequestDelegate != null) {
            viewTargetRequestDelegate.dispose();
        }
        this.delegate = delegate2;
    }

    /**
     * Synchronized so that reading and replacing pending and job happen as one step across
     * threads.
     */
    public final synchronized RequestSlot replaceRequest(b0_2<? extends ImageResult> request) {
        RequestSlot requestSlot;
        requestSlot = this.pending;
        // Reuse the slot only on the main thread right after the view was re-attached.
        if (requestSlot != null && z_2.c(Looper.myLooper(), Looper.getMainLooper()) && this.attached) {
            // Cleared so that only the first request after a re-attach reuses the slot; holders of
            // the old slot then see the new request.
            this.attached = false;
            requestSlot.request = request;
        } else {
            // On every other path the running job gets h(null) and is dropped, and a fresh slot
            // replaces the old one.
            b1_2 coroutineJob = this.job;
            if (coroutineJob != null) {
                coroutineJob.h(null);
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
