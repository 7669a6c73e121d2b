package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.NamedStore;
import storage.ScopedStore;

@RunWith(RobolectricTestRunner.class)
public class FirebasePiecesTest {
    private int handled;

    private StateHolder holder() {
        ComponentContainer components = new ComponentContainer() {
            @Override
            public <T> Provider<T> getProvider(Qualified<T> type) {
                return () -> type.equals(Qualified.unqualified(events.EventPublisher.class)) ? (T) (events.EventPublisher) event -> { } : null;
            }

            @Override
            public <T> Deferred<T> getDeferred(Qualified<T> type) {
                throw new UnsupportedOperationException();
            }

            @Override
            public <T> Provider<Set<T>> setOfProvider(Qualified<T> type) {
                throw new UnsupportedOperationException();
            }
        };
        return new StateHolder(() -> () -> handled++, components, "app+key");
    }

    @Test
    public void onlyTheForegroundRegistersAHeartBeat() {
        EnabledStateListener listener = new EnabledStateListener(holder());
        listener.onStateChanged(true);
        listener.onStateChanged(false);
        assertEquals(1, handled);
    }

    @Test
    public void factoryBuildsTheStoreOfItsKind() {
        Context context = ApplicationProvider.getApplicationContext();
        assertTrue(new ServiceFactory(holder(), context).get() instanceof ScopedStore);
        NamedStore store = (NamedStore) new ServiceFactory(context, "k").get();
        assertTrue(store.preferences.getAll().isEmpty());
    }

    @Test
    public void startupTimeComparesTheThreeReadings() {
        StartupTime time = new StartupTime(1L, 2L, 3L);
        assertEquals(time, new StartupTime(1L, 2L, 3L));
        assertNotEquals(time, new StartupTime(1L, 2L, 4L));
        assertEquals(1000003 * 1000003 * 1000003, new StartupTime(0L, 0L, 0L).hashCode());
        assertEquals("StartupTime{epochMillis=1, elapsedRealtime=2, uptimeMillis=3}", time.toString());
    }
}
