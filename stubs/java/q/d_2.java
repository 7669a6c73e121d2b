// Stands for androidx.browser's CustomTabsServiceConnection (R8 name): a = onCustomTabsServiceConnected.
package q;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public abstract class d_2 extends CustomTabsServiceConnection {
    public abstract void a(ComponentName name, c_2 client);

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        a(name, new c_2(client));
    }
}
