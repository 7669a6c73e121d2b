// Stands for an unidentified SDK relay that forwards an auth Bundle to its delegate.
package bridge;

import events.BundleListener;

public final class BundleRelay {
   public final BundleListener delegate;

   public BundleRelay(BundleListener delegate) {
      this.delegate = delegate;
   }
}
