package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import coil.ImageLoader;
import coil.decode.DataSource;
import coil.memory.MemoryCache;
import coil.request.GlobalLifecycle;
import coil.request.ViewTargetRequestDelegate;
import coil.target.ImageViewTarget;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wg.b0_2;
import wg.m1_2;

@RunWith(RobolectricTestRunner.class)
public class RequestClassesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void parametersAreMapsComparedByEntriesAndBuildersCopyThem() {
        Map<String, Parameters.Entry> entries = new LinkedHashMap<>();
        entries.put("size", new Parameters.Entry());
        entries.put("crop", new Parameters.Entry());
        Parameters parameters = new Parameters(entries, null);
        Map<String, Parameters.Entry> same = new HashMap<>(entries);

        assertEquals(parameters, new Parameters(same, null));
        assertEquals(parameters.hashCode(), new Parameters(same, null).hashCode());
        assertEquals(Parameters.EMPTY, new Parameters(new HashMap<>(), null));
        assertNotEquals(parameters, Parameters.EMPTY);
        Iterator<Pair<? extends String, ? extends Parameters.Entry>> it = parameters.iterator();
        assertEquals("size", it.next().getFirst());
        assertEquals("crop", it.next().getFirst());
        assertFalse(it.hasNext());

        Parameters.Builder builder = new Parameters.Builder(parameters);
        builder.entries.remove("size");
        assertEquals(2, parameters.entries.size());
        // The map given to the constructor is kept, not copied.
        entries.remove("crop");
        assertEquals(1, parameters.entries.size());
        assertThrows(NullPointerException.class, () -> new Parameters.Builder(null));
    }

    @Test
    public void tagsAreMapsComparedByTags() {
        Map<Class<?>, Object> map = new HashMap<>();
        map.put(String.class, "feed");
        Tags tags = new Tags(map);
        assertEquals(tags, new Tags(new HashMap<>(map)));
        assertEquals(map.hashCode(), tags.hashCode());
        assertNotEquals(tags, Tags.EMPTY);
        assertEquals(Tags.EMPTY, new Tags(Collections.emptyMap(), null));
        assertEquals("Tags(tags={class java.lang.String=feed})", tags.toString());
    }

    @Test
    public void successResultsAreEqualOnAllFieldsAndNeedDrawableRequestAndSource() {
        Drawable drawable = new ColorDrawable(0xFF00FF00);
        ImageRequest request = new ImageRequest();
        MemoryCache.Key key = new MemoryCache.Key("avatar", Collections.emptyMap());
        SuccessResult result = new SuccessResult(drawable, request, DataSource.DISK, key, "disk-avatar", true, false);

        assertSame(drawable, result.getDrawable());
        assertSame(request, result.getRequest());
        SuccessResult copy = new SuccessResult(drawable, request, DataSource.DISK, new MemoryCache.Key("avatar", Collections.emptyMap()), "disk-avatar", true, false);
        assertEquals(result, copy);
        assertEquals(result.hashCode(), copy.hashCode());
        assertNotEquals(result, new SuccessResult(drawable, request, DataSource.NETWORK, key, "disk-avatar", true, false));
        assertNotEquals(result, new SuccessResult(drawable, request, DataSource.DISK, key, "disk-avatar", true, true));
        SuccessResult noKeys = new SuccessResult(drawable, request, DataSource.MEMORY, null, null, false, false);
        assertEquals(noKeys.hashCode(), new SuccessResult(drawable, request, DataSource.MEMORY, null, null, false, false).hashCode());
        assertThrows(NullPointerException.class, () -> new SuccessResult(null, request, DataSource.DISK, key, null, false, false).hashCode());
    }

    @Test
    public void trackerRestartsOnAttachDisposesOnDetachAndReplacesRequests() throws Exception {
        ImageView view = new ImageView(context);
        ViewRequestTracker tracker = new ViewRequestTracker(view);
        List<Object> enqueued = new ArrayList<>();
        ImageLoader loader = (ImageLoader) Proxy.newProxyInstance(ImageLoader.class.getClassLoader(), new Class<?>[]{ImageLoader.class},
                (proxy, method, args) -> {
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
        b0_2<ImageResult> first = new b0_2<ImageResult>() { };
        RequestSlot slot = tracker.replaceRequest(first);
        assertNotSame(slot, tracker.replaceRequest(first));

        tracker.setDelegate(new ViewTargetRequestDelegate(loader, coilRequest, new ImageViewTarget(view), GlobalLifecycle.INSTANCE, firstJob));
        tracker.setDelegate(new ViewTargetRequestDelegate(loader, coilRequest, new ImageViewTarget(view), GlobalLifecycle.INSTANCE, secondJob));
        assertTrue("the replaced delegate is disposed", firstJob.isCancelled());

        tracker.onViewAttachedToWindow(view);
        assertEquals(Collections.singletonList(coilRequest), enqueued);
        slot = tracker.pending;
        b0_2<ImageResult> second = new b0_2<ImageResult>() { };
        assertSame("the first request after a re-attach reuses the slot", slot, tracker.replaceRequest(second));
        assertSame(second, slot.request);

        Job running = JobKt.Job(null);
        tracker.job = new m1_2(running);
        RequestSlot fresh = tracker.replaceRequest(first);
        assertNotSame(slot, fresh);
        assertTrue(running.isCancelled());
        assertEquals(null, tracker.job);

        // Off the main thread a re-attach does not allow reuse.
        tracker.onViewAttachedToWindow(view);
        AtomicReference<RequestSlot> offMain = new AtomicReference<>();
        Thread thread = new Thread(() -> offMain.set(tracker.replaceRequest(second)));
        thread.start();
        thread.join();
        assertNotSame(fresh, offMain.get());

        assertFalse(secondJob.isCancelled());
        tracker.onViewDetachedFromWindow(view);
        assertTrue("detach disposes the delegate", secondJob.isCancelled());
    }
}
