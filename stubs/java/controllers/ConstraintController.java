// Stands for WorkManager's ConstraintController under an R8 package name, its fields public: follows one constraint for the
// work specs that need it through the served tracker, and passes each value to the callback as met or not met for them.
package controllers;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

public abstract class ConstraintController<T> implements ConstraintListener<T> {
    public interface OnConstraintUpdatedCallback {
        void onConstraintMet(List<String> workSpecIds);

        void onConstraintNotMet(List<String> workSpecIds);
    }

    public final List<String> matchingWorkSpecIds = new ArrayList<>();
    public final ConstraintTracker<T> tracker;
    public T currentValue;
    public OnConstraintUpdatedCallback callback;

    ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isConstrained(T value);

    /**
     * Keeps the ids of the specs that need this constraint; the tracker is followed only while
     * there are some.
     */
    public void replace(Iterable<WorkSpec> workSpecs) {
        matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (matchingWorkSpecIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
        updateCallback(callback, currentValue);
    }

    /**
     * Tells the callback about the matching ids; a value not known yet counts as not met.
     */
    public void updateCallback(OnConstraintUpdatedCallback callback, T value) {
        if (callback == null || matchingWorkSpecIds.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>(matchingWorkSpecIds);
        if (value == null || isConstrained(value)) {
            callback.onConstraintNotMet(ids);
        } else {
            callback.onConstraintMet(ids);
        }
    }

    @Override
    public void onConstraintChanged(T value) {
        currentValue = value;
        updateCallback(callback, value);
    }
}
