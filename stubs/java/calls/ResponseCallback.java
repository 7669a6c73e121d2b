// Stands for retrofit2.Callback, called with the ExecutorCallbackCall stand-in: onFailure and onResponse.
package calls;

import retrofit2.Response;

public interface ResponseCallback {
    void onFailure(ExecutorCallbackCall call, Throwable error);

    void onResponse(ExecutorCallbackCall call, Response<?> response);
}
