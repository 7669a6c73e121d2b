package app.core;

import android.content.Context;

import events.EventPublisher;

import inject.InstanceProvider;

import prefs.NamedStore;

import storage.ScopedStore;

/**
 * kind chooses the product: 0 builds a ScopedStore from a StateHolder, any other kind a NamedStore
 * from a name.
 */
public final class ServiceFactory implements InstanceProvider {
  public final int kind;
  public final Context context;
  public final Object argument;

  @Override // inject.InstanceProvider
  public final Object get() {
    switch (kind) {
      case 0:
        {
          StateHolder holder = (StateHolder) argument;
          return new ScopedStore(context, holder.persistenceKey(), (EventPublisher) holder.componentRegistry.get(EventPublisher.class));
        }
      default:
        // argument must be a String here, or the cast throws.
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
