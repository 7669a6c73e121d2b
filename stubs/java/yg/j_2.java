// Stand-in for kotlinx.coroutines.channels.ProducerCoroutine (R8 name yg.j_2, not public): closes its channel when the block ends.
package yg;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ChannelCoroutine;

public final class j_2<E> extends ChannelCoroutine<E> implements m_2<E> {
    public j_2(CoroutineContext parentContext, c_2<E> channel) {
        super(parentContext, channel.a, true, true);
    }

    @SuppressWarnings("unchecked")
    public void D(lg.l_2 handler) {
        invokeOnCompletion(handler);
    }

    @SuppressWarnings("unchecked")
    public void D0(CoroutineStart start, Object receiver, lg.p_2 block) {
        start(start, receiver, block);
    }

    @Override
    protected void onCompleted(Unit value) {
        get_channel().close(null);
    }

    @Override
    protected void onCancelled(Throwable cause, boolean handled) {
        get_channel().close(cause);
    }
}
