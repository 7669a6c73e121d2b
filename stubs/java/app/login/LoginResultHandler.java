// Stands for Facebook's CustomTabLoginMethodHandler (final there): processResult = processCodeExchange, completeLogin = onComplete.
package app.login;

import android.os.Bundle;

import com.facebook.AccessTokenSource;
import com.facebook.FacebookException;
import com.facebook.login.LoginClient;
import com.facebook.login.WebLoginMethodHandler;

public class LoginResultHandler extends WebLoginMethodHandler {
    public LoginResultHandler(LoginClient loginClient) {
        super(loginClient);
    }

    public Bundle processResult(LoginClient.Request request, Bundle values) {
        return processCodeExchange(request, values);
    }

    public void completeLogin(LoginClient.Request request, Bundle values, FacebookException error) {
        onComplete(request, values, error);
    }

    @Override
    public AccessTokenSource getTokenSource() {
        return AccessTokenSource.CHROME_CUSTOM_TAB;
    }

    @Override
    public String getNameForLogging() {
        return "custom_tab";
    }

    // Opening the custom tab is the sign-in service itself, which is not rebuilt: nothing is tried.
    @Override
    public int tryAuthorize(LoginClient.Request request) {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
