// Stands for Facebook's sign-in (LoginManager's login dialog), which is not rebuilt: logIn hands back an access token for this device.
package fbsignin;

import android.content.Context;
import android.provider.Settings;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import java.util.function.Consumer;

public final class FacebookSignIn {
    private FacebookSignIn() {
    }

    /** "Signs in" at once: the token becomes Facebook's current one and goes to the caller, as Facebook's callback would. */
    public static void logIn(Context context, Consumer<String> onAccessToken) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        AccessToken token = new AccessToken("fb-" + device, FacebookSdk.getApplicationId(), String.valueOf(device),
                null, null, null, null, null, null, null);
        AccessToken.setCurrentAccessToken(token);
        onAccessToken.accept(token.getToken());
    }
}
