// Stands for Retrofit's ExecutorCallbackCall$1 (R8 name uh.h_2$a_2$a): the callback that delivers on the executor; call is its ExecutorCallbackCall (this$0 there).
package calls;

public final class ExecutorCallback {
    public final ExecutorCallbackCall call;

    public ExecutorCallback(ExecutorCallbackCall call) {
        this.call = call;
    }
}
