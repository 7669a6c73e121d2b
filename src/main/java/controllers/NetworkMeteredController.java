package controllers;

import android.content.Context;

import model.WorkSpec;
import taskexecutor.TaskExecutor;

/** Work that needs a metered network: constrained while none is connected, or it is unmetered. */
public final class NetworkMeteredController extends ConstraintController<Integer> {
    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(new NetworkStateTracker(context, taskExecutor));
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiredNetworkType == WorkSpec.NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(Integer state) {
        return (state & NetworkStateTracker.CONNECTED) == 0 || (state & NetworkStateTracker.METERED) == 0;
    }
}
