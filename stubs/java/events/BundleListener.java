// Stands for an unidentified SDK single-method Bundle callback.
package events;

import android.os.Bundle;

public interface BundleListener {
   void forwardAuthBundle(Bundle bundle);
}
