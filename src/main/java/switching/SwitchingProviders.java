package switching;

import app.di.SingletonComponentImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/** The graph's singleton providers: each binding id is built once, on first use. */
public final class SwitchingProviders {

    private SwitchingProviders() {
    }

    public static <T> Provider<T> create(SingletonComponentImpl component, int id) {
        // DoubleCheck builds the binding once, under a lock, even when first calls race.
        return DoubleCheck.provider(new SingletonComponentImpl.SwitchingProvider<T>(component, id));
    }
}
