// Stand-in for kotlinx.coroutines.flow.internal.StackFrameContinuation (not public): a continuation that runs under the given context.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Unlike kotlinx, it does not implement CoroutineStackFrame.
 */
public final class StackFrameContinuation<T> implements Continuation<T> {
    private final Continuation<T> uCont;
    private final CoroutineContext context;

    public StackFrameContinuation(Continuation<T> uCont, CoroutineContext context) {
        this.uCont = uCont;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        uCont.resumeWith(result);
    }
}
