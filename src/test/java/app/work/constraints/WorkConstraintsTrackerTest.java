package app.work.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.WorkSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkConstraintsTrackerTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final List<String> events = new ArrayList<>();

    private void battery(int plugged, int level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100);
        context.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsWorkAsMetOnlyWhenEveryConstraintIsMet() {
        WorkConstraintsTracker tracker = new WorkConstraintsTracker(context, Runnable::run, new WorkConstraintsCallback() {
            @Override
            public void onAllConstrained(List<String> workSpecIds) {
                events.add("met " + workSpecIds);
            }

            @Override
            public void onNotConstrained(List<String> workSpecIds) {
                events.add("not met " + workSpecIds);
            }
        });
        battery(0, 10);
        WorkSpec charging = new WorkSpec("charging", true, false, false, WorkSpec.NetworkType.NOT_REQUIRED);
        WorkSpec both = new WorkSpec("both", true, true, false, WorkSpec.NetworkType.NOT_REQUIRED);
        WorkSpec free = new WorkSpec("free", false, false, false, WorkSpec.NetworkType.NOT_REQUIRED);

        tracker.replaceWorkSpecs(Arrays.asList(charging, both, free));
        assertEquals(Arrays.asList("not met [charging, both]", "not met [both]"), events);
        assertFalse(tracker.areConstraintsMet("charging"));
        assertFalse(tracker.areConstraintsMet("both"));
        assertTrue(tracker.areConstraintsMet("free"));

        // Plugging in meets both battery constraints; "both" is met once its second controller knows.
        events.clear();
        battery(BatteryManager.BATTERY_PLUGGED_AC, 10);
        assertEquals(Arrays.asList("met [charging]", "met [both]"), events);
        assertTrue(tracker.areConstraintsMet("both"));

        // After reset no controller follows its tracker any more, and nothing is reported.
        events.clear();
        tracker.reset();
        battery(BatteryManager.BATTERY_PLUGGED_AC, 90);
        assertEquals(Collections.emptyList(), events);
        assertTrue(tracker.areConstraintsMet("unknown"));
    }
}
