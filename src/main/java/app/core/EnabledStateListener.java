package app.core;

import com.google.firebase.FirebaseApp;

/**
 * Reacts only when the app comes to the foreground; going to the background does nothing.
 */
public final class EnabledStateListener implements FirebaseApp.BackgroundStateChangeListener {
  public final StateHolder owner;

  public EnabledStateListener(StateHolder stateHolder) {
    this.owner = stateHolder;
  }

  @Override // com.google.firebase.FirebaseApp.BackgroundStateChangeListener
  public final void onBackgroundStateChanged(boolean background) {
    if (!background) {
      // The handler is fetched from the lazy holder each time the app comes to the foreground.
      this.owner.lazyHandler.get().registerHeartBeat();
    }
  }
}
