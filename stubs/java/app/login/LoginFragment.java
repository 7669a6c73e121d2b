// Stands for Facebook's DeviceAuthDialog (R8 names): createContentView = initializeContentView, loginSuccess = completeLogin, Permissions = PermissionsLists.
package app.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.DeviceAuthMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginMethodHandler;

import java.util.Date;
import java.util.List;

public class LoginFragment extends DeviceAuthDialog {
    public Dialog dialog;
    public LoginClient.Request currentRequest;

    public View createContentView(boolean isSmartLogin) {
        return initializeContentView(isSmartLogin);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void startLogin(LoginClient.Request request) {
        currentRequest = request;
        super.startLogin(request);
    }

    public void loginSuccess(String userId, Permissions permissions, String accessToken, Date expires, Date dataAccessExpires) {
        com.facebook.login.LoginFragment host = (com.facebook.login.LoginFragment) ((FacebookActivity) requireActivity()).getCurrentFragment();
        // Unlike DeviceAuthDialog, which stores its handler when its view is created, this stub
        // fetches it from the activity's current fragment on each call, skipping onSuccess when it
        // is not a DeviceAuthMethodHandler.
        LoginMethodHandler handler = host == null ? null : host.getLoginClient().getCurrentHandler();
        if (handler instanceof DeviceAuthMethodHandler) {
            ((DeviceAuthMethodHandler) handler).onSuccess(accessToken, FacebookSdk.getApplicationId(), userId, permissions.granted, permissions.declined, permissions.expired, AccessTokenSource.DEVICE_AUTH, expires, null, dataAccessExpires);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static final class Permissions {
        public final List<String> granted;
        public final List<String> declined;
        public final List<String> expired;

        public Permissions(List<String> granted, List<String> declined, List<String> expired) {
            this.granted = granted;
            this.declined = declined;
            this.expired = expired;
        }
    }
}
