// Stands for Facebook's NativeAppLoginMethodHandler with its protected steps made callable; hands on to it.
package fblogin;

import android.os.Bundle;
import android.os.Parcel;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;

public abstract class NativeLoginHandler extends NativeAppLoginMethodHandler {
   public NativeLoginHandler(LoginClient loginClient) {
      super(loginClient);
   }

   public NativeLoginHandler(Parcel source) {
      super(source);
   }

   public Bundle processExtras(LoginClient.Request request, Bundle extras) {
      return processCodeExchange(request, extras);
   }

   @Override
   public void handleResultOk(LoginClient.Request request, Bundle extras) {
      super.handleResultOk(request, extras);
   }

   @Override
   public void handleResultError(LoginClient.Request request, String error, String errorMessage, String errorCode) {
      super.handleResultError(request, error, errorMessage, errorCode);
   }
}
