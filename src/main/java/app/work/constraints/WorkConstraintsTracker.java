/*
 * Combines seven per-constraint controllers into one verdict per work spec id and reports it to a
 * WorkConstraintsCallback. replaceWorkSpecs hands the tracked specs to every controller.
 * Controllers report back through onConstraintMet and onConstraintNotMet, and the met case is
 * filtered through areConstraintsMet so only ids no controller blocks are passed on. reset drops
 * all tracking. Every public method holds lock, including while it calls the callback, so callback
 * code runs under that lock.
 */
package app.work.constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
    public static final String TAG;
    public final WorkConstraintsCallback callback;
    public final ConstraintController<?>[] constraintControllers;
    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback workConstraintsCallback) {
        Context applicationContext = context.getApplicationContext();
        this.callback = workConstraintsCallback;
        this.constraintControllers = new ConstraintController[]{new BatteryChargingController(applicationContext, taskExecutor), new BatteryNotLowController(applicationContext, taskExecutor), new StorageNotLowController(applicationContext, taskExecutor), new NetworkConnectedController(applicationContext, taskExecutor), new NetworkUnmeteredController(applicationContext, taskExecutor), new NetworkNotRoamingController(applicationContext, taskExecutor), new NetworkMeteredController(applicationContext, taskExecutor)};
        this.lock = new Object();
    }

    public boolean areConstraintsMet(String workSpecId) {
        synchronized (this.lock) {
            for (ConstraintController controller : this.constraintControllers) {
                // A null currentValue means the controller has no reading yet, and it blocks
                // nothing. If the storage controller is constrained and tracks id "x", the result
                // for "x" is false, while an id it doesn't track stays true.
                Object currentValue = controller.currentValue;
                if (currentValue != null && controller.isConstrained(currentValue) && controller.matchingWorkSpecIds.contains(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        synchronized (this.lock) {
            // Callbacks are cleared on all controllers before any spec set changes and restored
            // only after every set is replaced. Each controller's callback field is therefore null
            // while replace runs.
            for (ConstraintController controller : this.constraintControllers) {
                if (controller.callback != null) {
                    controller.callback = null;
                    // updateCallback receives the new callback together with the current reading,
                    // which may be null.
                    controller.updateCallback(null, controller.currentValue);
                }
            }
            for (ConstraintController<?> controller : this.constraintControllers) {
                controller.replace(workSpecs);
            }
            for (ConstraintController controller : this.constraintControllers) {
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.currentValue);
                }
            }
        }
    }

    // A controller's "met" holds for one constraint only: the callback hears of the ids that all
    // controllers let run.
    @Override
    public void onConstraintMet(List<String> workSpecIds) {
        synchronized (this.lock) {
            List<String> met = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                // areConstraintsMet takes the same lock again. Java monitors are reentrant, so
                // this nested lock doesn't block.
                if (areConstraintsMet(workSpecId)) {
                    met.add(workSpecId);
                }
            }
            // Called even when no id passes, with an empty list.
            this.callback.onAllConstraintsMet(met);
        }
    }

    @Override
    public void onConstraintNotMet(List<String> workSpecIds) {
        synchronized (this.lock) {
            // No filtering: one unmet constraint is enough to stop each listed id.
            this.callback.onAllConstraintsNotMet(workSpecIds);
        }
    }

    public void reset() {
        synchronized (this.lock) {
            for (ConstraintController controller : this.constraintControllers) {
                // Only controllers that tracked ids clear them and unregister from their tracker;
                // controllers with no ids are skipped.
                if (!controller.matchingWorkSpecIds.isEmpty()) {
                    controller.matchingWorkSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }

    static {
        TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    }
}
