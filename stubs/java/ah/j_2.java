// Stand-in for kotlinx.coroutines.flow.internal.StackFrameContinuation (R8 name ah.j_2, not public): a continuation that runs under the given context.
package ah;

import kotlin.coroutines.CoroutineContext;

public final class j_2<T> implements eg.c_2<T> {
    private final kotlin.coroutines.Continuation<T> uCont;
    private final CoroutineContext context;

    public j_2(kotlin.coroutines.Continuation<T> uCont, CoroutineContext context) {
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
