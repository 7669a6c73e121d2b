// Stands for Facebook's CustomTabLoginMethodHandler (final there): processResult = processCodeExchange, completeLogin = onComplete.
package app.login;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.login.LoginClient;
import com.facebook.login.WebLoginMethodHandler;

public abstract class LoginResultHandler extends WebLoginMethodHandler {
    public LoginResultHandler(LoginClient loginClient) {
        super(loginClient);
    }

    public Bundle processResult(LoginClient.Request request, Bundle values) {
        return processCodeExchange(request, values);
    }

    public void completeLogin(LoginClient.Request request, Bundle values, FacebookException error) {
        onComplete(request, values, error);
    }
}
