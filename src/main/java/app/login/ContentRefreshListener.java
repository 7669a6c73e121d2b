/*
 * Dialog button handler that rebuilds the login fragment's content and starts login again. On
 * click it creates a fresh content view with createContentView(false), puts it into the fragment's
 * dialog when one exists, and then retries the request.
 */
package app.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.facebook.login.LoginClient;

import kotlin.jvm.internal.Intrinsics;

public final class ContentRefreshListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;

    public ContentRefreshListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LoginFragment loginFragment = this.fragment;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        View createContentView = loginFragment.createContentView(false);
        Dialog dialog = loginFragment.dialog;
        if (dialog != null) {
            dialog.setContentView(createContentView);
        }
        // When no request is stored, only the view is replaced and no login is started.
        LoginClient.Request request = loginFragment.currentRequest;
        if (request != null) {
            loginFragment.startLogin(request);
        }
    }
}
