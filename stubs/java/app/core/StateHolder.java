// Stand-in for com.google.firebase.FirebaseApp's parts that app/core reads: heartbeat handler (Handler.registerHeartBeat = DefaultHeartBeatController's), components, persistence key.
package app.core;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;

public class StateHolder {
    public final Provider<Handler> lazyHandler;
    public final ComponentContainer componentRegistry;
    private final String persistenceKey;

    public StateHolder(Provider<Handler> lazyHandler, ComponentContainer componentRegistry, String persistenceKey) {
        this.lazyHandler = lazyHandler;
        this.componentRegistry = componentRegistry;
        this.persistenceKey = persistenceKey;
    }

    public String persistenceKey() {
        return persistenceKey;
    }

    public interface Handler {
        void registerHeartBeat();
    }
}
