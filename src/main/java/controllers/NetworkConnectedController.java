package controllers;

import android.content.Context;

import model.WorkSpec;
import taskexecutor.TaskExecutor;

/** Work that needs a network: constrained while none is connected. */
public final class NetworkConnectedController extends ConstraintController<Integer> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(new NetworkStateTracker(context, taskExecutor));
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiredNetworkType == WorkSpec.NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(Integer state) {
        return (state & NetworkStateTracker.CONNECTED) == 0;
    }
}
