// Stands for Firebase's inject.Deferred; Handler hands on to its DeferredHandler.
package inject;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public interface DeferredValue {
   interface Handler extends Deferred.DeferredHandler<Object> {
      void handle(ValueProvider provider);

      @Override
      default void handle(Provider<Object> provider) {
         handle((ValueProvider) provider::get);
      }
   }
}
