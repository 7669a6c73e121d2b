// Stands for Facebook's sign-in (LoginManager and its login dialog), which is not rebuilt: logIn hands back an access token for this device.
package fbsignin;

import android.content.Context;
import android.provider.Settings;
import java.util.function.Consumer;

public final class FacebookSignIn {
    private static String accessToken;

    private FacebookSignIn() {
    }

    /** "Signs in" at once and hands the access token to the caller, as Facebook's callback would. */
    public static void logIn(Context context, Consumer<String> onAccessToken) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        accessToken = "fb-" + device;
        onAccessToken.accept(accessToken);
    }

    /** Forgets the access token. */
    public static void logOut() {
        accessToken = null;
    }
}
