// Stands for Retrofit's DefaultCallAdapterFactory.ExecutorCallbackCall (package-private there): delegate is the served Call it wraps.
package calls;

import retrofit2.Call;

public final class ExecutorCallbackCall {
    public final Call<?> delegate;

    public ExecutorCallbackCall(Call<?> delegate) {
        this.delegate = delegate;
    }
}
