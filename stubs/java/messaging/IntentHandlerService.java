// Stands for Firebase Messaging's EnhancedIntentService under an R8 name: the real Service that handles one Intent.
package messaging;

import com.google.firebase.messaging.EnhancedIntentService;

public abstract class IntentHandlerService extends EnhancedIntentService {
}
