package controllers;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import model.WorkSpec;
import taskexecutor.TaskExecutor;

/** Work that needs storage not low: constrained once the system says so, or under 10% free. */
public final class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super(new ConstraintTracker<Boolean>(context, taskExecutor, Intent.ACTION_DEVICE_STORAGE_LOW, Intent.ACTION_DEVICE_STORAGE_OK) {
            @Override
            Boolean readState(Intent intent) {
                if (intent != null) {
                    return Intent.ACTION_DEVICE_STORAGE_OK.equals(intent.getAction());
                }
                File dir = context.getFilesDir();
                return dir.getUsableSpace() * 10 > dir.getTotalSpace();
            }
        });
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.requiresStorageNotLow;
    }

    @Override
    public boolean isConstrained(Boolean notLow) {
        return !notLow;
    }
}
