/*
 * Checks that an EnabledStateListener built around a StateHolder runs the holder's callback
 * exactly once across one switch to the background and one back. The holder gets a hand-made
 * ComponentContainer that can only hand out a no-op Publisher, and a callback source whose
 * callbacks bump the handled counter.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebasePiecesTest {
    /**
     * Counts each run of a callback from the holder's first argument; it starts at 0 for every
     * test instance.
     */
    private int handled;

    private StateHolder holder() {
        ComponentContainer components = new ComponentContainer() {
            @Override
            public <T> Provider<T> getProvider(Qualified<T> type) {
                return () -> type.equals(Qualified.unqualified(Publisher.class)) ? (T) (Publisher) event -> { } : null;
            }

            @Override
            public <T> Deferred<T> getDeferred(Qualified<T> type) {
                // The test relies on the holder and listener never asking for a Deferred; such a
                // call would fail the test.
                throw new UnsupportedOperationException();
            }

            @Override
            public <T> Provider<Set<T>> setOfProvider(Qualified<T> type) {
                throw new UnsupportedOperationException();
            }
        };
        // The outer lambda yields a fresh counting callback each time it is asked, so handled
        // counts runs, not lookups.
        return new StateHolder(() -> () -> handled++, components, "app+key");
    }

    @Test
    public void onlyTheForegroundRegistersAHeartBeat() {
        EnabledStateListener listener = new EnabledStateListener(holder());
        listener.onBackgroundStateChanged(true);
        listener.onBackgroundStateChanged(false);
        assertEquals(1, handled);
    }
}
