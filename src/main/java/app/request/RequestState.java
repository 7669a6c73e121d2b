package app.request;

/**
 * The state held for a view's current request (see [RequestSlot]).
 */
public interface RequestState {
}
