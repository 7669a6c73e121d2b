package controllers;

import android.content.Context;

import model.WorkSpec;
import taskexecutor.TaskExecutor;

/** Work that needs an unmetered network: constrained while none is, or the one connected is metered. */
public final class NetworkUnmeteredController extends ConstraintController<Integer> {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(new NetworkStateTracker(context, taskExecutor));
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiredNetworkType == WorkSpec.NetworkType.UNMETERED;
    }

    @Override
    public boolean isConstrained(Integer state) {
        return (state & NetworkStateTracker.CONNECTED) == 0 || (state & NetworkStateTracker.METERED) != 0;
    }
}
