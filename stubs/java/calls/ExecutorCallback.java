// Stands for Retrofit's ExecutorCallbackCall$1: the callback that delivers on the executor; call is its ExecutorCallbackCall.
package calls;

public final class ExecutorCallback {
    public final ExecutorCallbackCall call;

    public ExecutorCallback(ExecutorCallbackCall call) {
        this.call = call;
    }
}
