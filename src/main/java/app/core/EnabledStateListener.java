package app.core;

/**
 * Reacts only when the state turns to disabled; enabling does nothing.
 */
public final class EnabledStateListener implements StateHolder.StateListener {
  public final StateHolder owner;

  public EnabledStateListener(StateHolder stateHolder) {
    this.owner = stateHolder;
  }

  @Override // app.core.StateHolder.StateListener
  public final void onStateChanged(boolean enabled) {
    StateHolder holder = this.owner;
    if (!enabled) {
      // The handler is fetched from the lazy holder on each disable.
      holder.lazyHandler.get().handle();
    }
  }
}
