package controllers;

import android.content.Context;

import model.WorkSpec;
import taskexecutor.TaskExecutor;

/** Work that needs a network not roaming: constrained while none is connected, or it roams. */
public final class NetworkNotRoamingController extends ConstraintController<Integer> {
    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(new NetworkStateTracker(context, taskExecutor));
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiredNetworkType == WorkSpec.NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(Integer state) {
        return (state & NetworkStateTracker.CONNECTED) == 0 || (state & NetworkStateTracker.NOT_ROAMING) == 0;
    }
}
