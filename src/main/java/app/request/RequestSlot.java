package app.request;

import async.PendingResult;

/**
 * Holds the deferred result of the current request.
 */
public final class RequestSlot implements RequestState {
    /**
     * Volatile so that a request swapped in on one thread is seen by readers on others.
     */
    public volatile PendingResult<? extends ImageResult> request;

    public RequestSlot(PendingResult<? extends ImageResult> request) {
        this.request = request;
    }
}
