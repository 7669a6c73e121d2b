/*
 * Builds one of two services on each get() call, picking the product from a kind field that only
 * the constructors set; nothing is cached between calls.
 */
package app.core;

import android.content.Context;

import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

import prefs.NamedStore;

/**
 * kind chooses the product: 0 builds a DataCollectionConfigStorage from a StateHolder, any other kind a NamedStore
 * from a name.
 */
public final class ServiceFactory implements Provider<Object> {
  public final int kind;
  public final Context context;
  public final Object argument;

  @Override // com.google.firebase.inject.Provider
  public final Object get() {
    switch (kind) {
      case 0:
        {
          // The cast relies on the kind-0 constructor, the only one that stores a StateHolder; the
          // Publisher comes from the holder's component registry.
          StateHolder holder = (StateHolder) argument;
          return new DataCollectionConfigStorage(context, holder.persistenceKey(), holder.componentRegistry.get(Publisher.class));
        }
      default:
        return new NamedStore(context, (String) argument);
    }
  }

  public ServiceFactory(Context context, String name) {
    this.kind = 1;
    this.context = context;
    this.argument = name;
  }

  public ServiceFactory(StateHolder stateHolder, Context context) {
    this.kind = 0;
    this.argument = stateHolder;
    this.context = context;
  }
}
