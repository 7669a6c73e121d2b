package controllers;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import model.WorkSpec;
import taskexecutor.TaskExecutor;

/** Work that needs the battery not low: constrained at 15% or less unless charging. */
public final class BatteryNotLowController extends ConstraintController<Boolean> {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super(new ConstraintTracker<Boolean>(context, taskExecutor, Intent.ACTION_BATTERY_CHANGED) {
            @Override
            Boolean readState(Intent intent) {
                if (intent == null) {
                    return null;
                }
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0 || level * 100 > scale * 15;
            }
        });
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiresBatteryNotLow;
    }

    @Override
    public boolean isConstrained(Boolean notLow) {
        return !notLow;
    }
}
