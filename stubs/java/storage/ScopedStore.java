// Stand-in for com.google.firebase.internal.DataCollectionConfigStorage: hands on to the real class.
package storage;

import android.content.Context;

import com.google.firebase.internal.DataCollectionConfigStorage;

public final class ScopedStore {
    public final DataCollectionConfigStorage storage;

    public ScopedStore(Context context, String persistenceKey, events.EventPublisher publisher) {
        this.storage = new DataCollectionConfigStorage(context, persistenceKey, publisher);
    }
}
