/*
 * A single Runnable type that runs one of three deferred tasks, chosen by kind, on whatever thread
 * executes it. The owner, request and result fields hold the task's three inputs and are cast to
 * the types the chosen branch expects. If kind and the arguments do not match, the run fails with
 * ClassCastException. Kind 0 finishes a login, kind 1 hands a runnable to a delegate executor, and
 * any other kind delivers a call response to a callback.
 */
package app.login;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.login.LoginClient;

import java.io.IOException;

import retrofit2.Response;

import calls.ExecutorCallback;
import calls.ExecutorCallbackCall;
import calls.ResponseCallback;

import delegating.Completer;
import delegating.DelegatingExecutorService;
import delegating.SettlingRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object request;
    public final Object result;

    public TaskRunnable(Object owner, Object request, Object result, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LoginResultHandler handler = (LoginResultHandler) this.owner;
                LoginClient.Request loginRequest = (LoginClient.Request) this.request;
                Bundle values = (Bundle) this.result;
                Intrinsics.checkNotNullParameter(handler, "this$0");
                Intrinsics.checkNotNullParameter(loginRequest, "$request");
                Intrinsics.checkNotNullParameter(values, "$values");
                // On success, completeLogin gets the values and a null error. If processResult
                // throws FacebookException, completeLogin gets null values and that exception
                // instead.
                try {
                    handler.processResult(loginRequest, values);
                    handler.completeLogin(loginRequest, values, null);
                } catch (FacebookException e) {
                    handler.completeLogin(loginRequest, null, e);
                }
                return;
            }
            case 1: {
                DelegatingExecutorService executorHolder = (DelegatingExecutorService) this.owner;
                Runnable runnable = (Runnable) this.request;
                Completer completion = (Completer) this.result;
                // The runnable and its Completer are wrapped together in a SettlingRunnable and
                // sent to the holder's delegate executor, not run on the current thread.
                executorHolder.delegate.execute(new SettlingRunnable(runnable, completion, 12));
                return;
            }
            default: {
                ExecutorCallback callback = (ExecutorCallback) this.owner;
                ResponseCallback targetCallback = (ResponseCallback) this.request;
                Response<?> response = (Response<?>) this.result;
                // Cancellation is read when this task runs, not when the response arrived. A
                // cancel in between therefore turns a received response into a failure.
                boolean canceled = callback.call.delegate.isCanceled();
                ExecutorCallbackCall call = callback.call;
                // A canceled call is reported through onFailure as IOException("Canceled");
                // otherwise the response goes to onResponse.
                if (canceled) {
                    targetCallback.onFailure(call, new IOException("Canceled"));
                } else {
                    targetCallback.onResponse(call, response);
                }
                return;
            }
        }
    }
}
