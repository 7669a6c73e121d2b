/*
 * Walks ViewRequestTracker through attach, delegate replacement, request replacement and detach on
 * one ImageView. A proxy ImageLoader records what it is asked to enqueue, and kotlin Jobs stand
 * for each delegate's work, so a cancelled Job shows that its delegate was disposed. Whether
 * replaceRequest returns the same RequestSlot shows when the tracker allows reuse. Here it does so
 * once, for the first request after an attach on the main thread that restarted a delegate.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import coil.ImageLoader;
import coil.request.GlobalLifecycle;
import coil.request.ViewTargetRequestDelegate;
import coil.target.ImageViewTarget;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import async.PendingResult;

@RunWith(RobolectricTestRunner.class)
public class RequestClassesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void trackerRestartsOnAttachDisposesOnDetachAndReplacesRequests() throws Exception {
        ImageView view = new ImageView(context);
        ViewRequestTracker tracker = new ViewRequestTracker(view);
        List<Object> enqueued = new ArrayList<>();
        ImageLoader loader = (ImageLoader) Proxy.newProxyInstance(ImageLoader.class.getClassLoader(), new Class<?>[]{ImageLoader.class},
                (proxy, method, args) -> {
                    // Only enqueue is recorded, and every method returns null.
                    if (method.getName().equals("enqueue")) {
                        enqueued.add(args[0]);
                    }
                    return null;
                });
        coil.request.ImageRequest coilRequest = new coil.request.ImageRequest.Builder(context).data("https://example.org/a.png").build();
        Job firstJob = JobKt.Job(null);
        Job secondJob = JobKt.Job(null);

        // Attaching with no delegate neither restarts nor allows reuse of the slot.
        tracker.onViewAttachedToWindow(view);
        PendingResult<ImageResult> first = new PendingResult<ImageResult>() { };
        RequestSlot slot = tracker.replaceRequest(first);
        // Two replacements in a row give different slots, since no restart has allowed reuse.
        assertNotSame(slot, tracker.replaceRequest(first));

        tracker.setDelegate(new ViewTargetRequestDelegate(loader, coilRequest, new ImageViewTarget(view), GlobalLifecycle.INSTANCE, firstJob));
        tracker.setDelegate(new ViewTargetRequestDelegate(loader, coilRequest, new ImageViewTarget(view), GlobalLifecycle.INSTANCE, secondJob));
        // Setting a second delegate disposes the first, which cancels its Job.
        assertTrue("the replaced delegate is disposed", firstJob.isCancelled());

        tracker.onViewAttachedToWindow(view);
        // Attaching now restarts the current delegate, which enqueues its request once.
        assertEquals(Collections.singletonList(coilRequest), enqueued);
        slot = tracker.pending;
        PendingResult<ImageResult> second = new PendingResult<ImageResult>() { };
        assertSame("the first request after a re-attach reuses the slot", slot, tracker.replaceRequest(second));
        assertSame(second, slot.request);

        Job running = JobKt.Job(null);
        // A running job makes the next replacement cancel it and clear the field; reuse is already
        // used up, so a new slot comes back.
        tracker.job = running;
        RequestSlot fresh = tracker.replaceRequest(first);
        assertNotSame(slot, fresh);
        assertTrue(running.isCancelled());
        assertEquals(null, tracker.job);

        // Off the main thread a re-attach does not allow reuse.
        tracker.onViewAttachedToWindow(view);
        AtomicReference<RequestSlot> offMain = new AtomicReference<>();
        // The replacement runs on a separate thread that is joined before the check, so the result
        // is set by the time it is read.
        Thread thread = new Thread(() -> offMain.set(tracker.replaceRequest(second)));
        thread.start();
        thread.join();
        assertNotSame(fresh, offMain.get());

        assertFalse(secondJob.isCancelled());
        tracker.onViewDetachedFromWindow(view);
        assertTrue("detach disposes the delegate", secondJob.isCancelled());
    }
}
