package controllers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import taskexecutor.TaskExecutor;

/**
 * Follows one piece of device state through its broadcasts while some controller listens, and
 * hands each new value to the listeners on the task executor.
 */
public abstract class ConstraintTracker<T> extends BroadcastReceiver {
    private final Context context;
    private final TaskExecutor taskExecutor;
    private final IntentFilter filter = new IntentFilter();
    private final Set<ConstraintController<T>> listeners = new LinkedHashSet<>();
    private T state;

    ConstraintTracker(Context context, TaskExecutor taskExecutor, String... actions) {
        this.context = context;
        this.taskExecutor = taskExecutor;
        for (String action : actions) {
            filter.addAction(action);
        }
    }

    /** The state told by a broadcast, or by the device when intent is null (none sent yet). */
    abstract T readState(Intent intent);

    public synchronized void addListener(ConstraintController<T> listener) {
        if (!listeners.add(listener)) {
            return;
        }
        if (listeners.size() == 1) {
            state = readState(context.registerReceiver(this, filter));
        }
        T current = state;
        taskExecutor.execute(() -> listener.onConstraintChanged(current));
    }

    public synchronized void removeListener(ConstraintController<T> listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        T newState = readState(intent);
        if (Objects.equals(state, newState)) {
            return;
        }
        state = newState;
        for (ConstraintController<T> listener : new ArrayList<>(listeners)) {
            taskExecutor.execute(() -> listener.onConstraintChanged(newState));
        }
    }
}
