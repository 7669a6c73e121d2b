// Stands for androidx.browser's CustomTabsClient (R8 name): c = warmup(0), b = newSession(null).
package q;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;

public final class c_2 {
    private final CustomTabsClient client;

    public c_2(CustomTabsClient client) {
        this.client = client;
    }

    public boolean c() {
        return client.warmup(0L);
    }

    public CustomTabsSession b() {
        return client.newSession(null);
    }
}
