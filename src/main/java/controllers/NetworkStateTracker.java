package controllers;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import taskexecutor.TaskExecutor;

/** The active network as flags, read again on each connectivity change. */
final class NetworkStateTracker extends ConstraintTracker<Integer> {
    static final int CONNECTED = 1;
    static final int METERED = 2;
    static final int NOT_ROAMING = 4;

    private final ConnectivityManager connectivity;

    @SuppressWarnings("deprecation")
    NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor, ConnectivityManager.CONNECTIVITY_ACTION);
        connectivity = context.getSystemService(ConnectivityManager.class);
    }

    @Override
    @SuppressWarnings("deprecation")
    Integer readState(Intent intent) {
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return 0;
        }
        int state = CONNECTED;
        if (connectivity.isActiveNetworkMetered()) {
            state |= METERED;
        }
        if (!network.isRoaming()) {
            state |= NOT_ROAMING;
        }
        return state;
    }
}
