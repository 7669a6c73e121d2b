// Stands for media3 Bundleable (gone after 1.3): only the Creator that rebuilds an object from a Bundle.
package androidx.media3.common;

import android.os.Bundle;

public interface Bundleable {
   interface Creator<T> {
      T fromBundle(Bundle bundle);
   }
}
