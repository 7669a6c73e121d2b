/*
 * Dialog button handler that finishes a login with values captured when the dialog was built. The
 * constructor stores the fragment, user id, permissions, access token and two dates. onClick
 * copies them into locals, checks four of them for null, and passes the five data values to the
 * fragment's loginSuccess.
 */
package app.login;

import android.content.DialogInterface;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class LoginConfirmListener implements DialogInterface.OnClickListener {
    public final String accessToken;
    public final LoginFragment fragment;
    public final Date lastRefresh;
    public final Date normalExpires;
    public final String userId;
    public final LoginFragment.Permissions userPermissions;

    /**
     * Nothing is checked here. A null value is only caught when the button is clicked.
     */
    public LoginConfirmListener(LoginFragment loginFragment, String userId, LoginFragment.Permissions userPermissions, String accessToken, Date normalExpires, Date lastRefresh) {
        this.fragment = loginFragment;
        this.userId = userId;
        this.userPermissions = userPermissions;
        this.accessToken = accessToken;
        this.normalExpires = normalExpires;
        this.lastRefresh = lastRefresh;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LoginFragment loginFragment = this.fragment;
        String id = this.userId;
        LoginFragment.Permissions permissions = this.userPermissions;
        String token = this.accessToken;
        Date expires = this.normalExpires;
        Date refreshed = this.lastRefresh;
        // Each check throws if its value is null, so a missing fragment, id, permissions or token
        // stops the click before loginSuccess is reached.
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        Intrinsics.checkNotNullParameter(id, "$userId");
        Intrinsics.checkNotNullParameter(permissions, "$permissions");
        Intrinsics.checkNotNullParameter(token, "$accessToken");
        // expires and refreshed are forwarded without the null checks the other three values get.
        loginFragment.loginSuccess(id, permissions, token, expires, refreshed);
    }
}
