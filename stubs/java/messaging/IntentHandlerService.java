// Stands for Firebase Messaging's EnhancedIntentService (firebase-messaging is not served): a Service that handles one Intent.
package messaging;

import android.app.Service;
import android.content.Intent;

public abstract class IntentHandlerService extends Service {
   public static int serviceState;

   public abstract void handleIntent(Intent intent);
}
