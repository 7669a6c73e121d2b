// Stands for the Completer of Firebase's DelegatingScheduledFuture (R8 name zc.i_2.b_2), which settles the future.
package delegating;

public interface Completer {
    void set(Object value);

    void setException(Throwable error);
}
