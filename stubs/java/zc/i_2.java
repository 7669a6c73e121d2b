// Stands for Firebase's DelegatingScheduledFuture (R8 name); b_2 is its Completer, which settles the future.
package zc;

public final class i_2 {
    public interface b_2 {
        void set(Object value);

        void setException(Throwable error);
    }
}
