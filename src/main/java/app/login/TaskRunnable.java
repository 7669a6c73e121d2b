package app.login;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.login.LoginClient;

import java.io.IOException;

import uh.h_2$a_2$a;

import wg.z_2;

/**
 * One Runnable for three jobs chosen by kind; owner, request and result are cast per kind, so
 * passing the wrong types throws ClassCastException only when run.
 */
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
                z_2.h(handler, "this$0");
                z_2.h(loginRequest, "$request");
                z_2.h(values, "$values");
                // A FacebookException from either call is passed to completeLogin with null
                // values; other exception types propagate.
                try {
                    handler.processResult(loginRequest, values);
                    handler.completeLogin(loginRequest, values, null);
                } catch (FacebookException e) {
                    handler.completeLogin(loginRequest, null, e);
                }
                return;
            }
            case 1: {
                zc.h_2 executorHolder = (zc.h_2) this.owner;
                Runnable runnable = (Runnable) this.request;
                zc.i_2.b_2 completion = (zc.i_2.b_2) this.result;
                // Hands the runnable and completion to the holder's executor instead of running
                // them on this thread.
                executorHolder.B.execute(new z2.g(runnable, completion, 12));
                return;
            }
            // Any kind other than 0 or 1 ends up here.
            default: {
                h_2$a_2$a callback = (h_2$a_2$a) this.owner;
                uh.d_2 targetCallback = (uh.d_2) this.request;
                uh.s_2 response = (uh.s_2) this.result;
                boolean canceled = callback.this$0.C.isCanceled();
                uh.h_2.a_2 call = callback.this$0;
                // A canceled call is reported through a() as IOException("Canceled"); otherwise
                // the response goes to b().
                if (canceled) {
                    targetCallback.a(call, new IOException("Canceled"));
                } else {
                    targetCallback.b(call, response);
                }
                return;
            }
        }
    }
}
