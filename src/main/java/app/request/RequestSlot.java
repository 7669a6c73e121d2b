package app.request;

import wg.b0_2;

/**
 * Holds the deferred result of the current request.
 */
public final class RequestSlot implements RequestState {
    /**
     * Volatile so that a request swapped in on one thread is seen by readers on others.
     */
    public volatile b0_2<? extends ImageResult> request;

    public RequestSlot(b0_2<? extends ImageResult> request) {
        this.request = request;
    }
}
