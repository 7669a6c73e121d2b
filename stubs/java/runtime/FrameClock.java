// Stand-in for androidx.compose.runtime.MonotonicFrameClock: withFrame = withFrameNanos; ClockKey = its context key.
package runtime;

import kotlin.coroutines.CoroutineContext;

public interface FrameClock extends CoroutineContext.Element {
    int KEY_ID = 0;

    Object withFrame(kotlin.jvm.functions.Function1 onFrame, async.Resumable continuation);

    final class ClockKey implements CoroutineContext.Key<FrameClock> {
        public static final ClockKey INSTANCE = new ClockKey();
    }
}
