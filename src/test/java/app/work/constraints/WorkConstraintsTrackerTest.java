/*
 * Runs WorkConstraintsTracker against battery broadcasts and logs each callback as a string, so
 * the order and grouping of callbacks can be compared with a list. Tasks run inline through
 * WorkManagerTaskExecutor(Runnable::run), so callbacks from replaceWorkSpecs arrive before it
 * returns.
 */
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
import androidx.work.Constraints;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkConstraintsTrackerTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * One entry per callback, in call order; cleared between the two phases.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Every spec requires charging; batteryNotLow adds a second constraint.
     */
    private static WorkSpec spec(String id, boolean batteryNotLow) {
        WorkSpec spec = new WorkSpec(id, "Worker");
        spec.constraints = new Constraints.Builder().setRequiresCharging(true).setRequiresBatteryNotLow(batteryNotLow).build();
        return spec;
    }

    @Test
    public void workIsMetOnlyWhenNoControllerThatTracksItIsConstrained() {
        WorkConstraintsTracker tracker = new WorkConstraintsTracker(context, new WorkManagerTaskExecutor(Runnable::run), new WorkConstraintsCallback() {
            @Override
            public void onAllConstraintsMet(List<String> workSpecIds) {
                events.add("met " + workSpecIds);
            }

            @Override
            public void onAllConstraintsNotMet(List<String> workSpecIds) {
                events.add("not met " + workSpecIds);
            }
        });
        // Sticky, so it is the battery state the tracker finds on start: discharging at level 10
        // of scale 100, which the test expects to leave both constraints unmet.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 10).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Two "not met" calls come: the first lists both specs, since both require charging; the
        // second lists only "both", the one spec that also requires the battery not low.
        tracker.replaceWorkSpecs(Arrays.asList(spec("charging", false), spec("both", true)));
        assertEquals(Arrays.asList("not met [charging, both]", "not met [both]"), events);
        assertFalse(tracker.areConstraintsMet("charging"));

        // Charging meets one constraint of "both": its battery-low controller still holds it back.
        events.clear();
        // A plain broadcast, delivered to receivers only once the main looper is idled on the next
        // line.
        context.sendBroadcast(new Intent(BatteryManager.ACTION_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        // Only "charging" is reported met; "both" gets no call, because its battery constraint is
        // still unmet.
        assertEquals(Arrays.asList("met [charging]"), events);
        assertTrue(tracker.areConstraintsMet("charging"));
        assertFalse(tracker.areConstraintsMet("both"));
    }
}
