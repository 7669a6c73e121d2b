// Stands for the Completer of Firebase's DelegatingScheduledFuture, which settles the future.
package delegating;

public interface Completer {
    void set(Object value);

    void setException(Throwable error);
}
