package controllers;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import model.WorkSpec;
import taskexecutor.TaskExecutor;

/** Work that needs the device charging: constrained while it is not plugged in. */
public final class BatteryChargingController extends ConstraintController<Boolean> {
    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        super(new ConstraintTracker<Boolean>(context, taskExecutor, Intent.ACTION_BATTERY_CHANGED) {
            @Override
            Boolean readState(Intent intent) {
                return intent == null ? null : intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            }
        });
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiresCharging;
    }

    @Override
    public boolean isConstrained(Boolean charging) {
        return !charging;
    }
}
