// Stand-in for kotlinx.coroutines.channels.ProducerCoroutine (not public): closes its channel when the block ends.
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelCoroutine;

public final class ProducerCoroutine<E> extends ChannelCoroutine<E> {
    public ProducerCoroutine(CoroutineContext parentContext, Channel<E> channel) {
        super(parentContext, channel, true, true);
    }

    @Override
    protected void onCompleted(Unit value) {
        get_channel().close(null);
    }

    @Override
    protected void onCancelled(Throwable cause, boolean handled) {
        // Unlike kotlinx, an unhandled cause that close rejects is not reported.
        get_channel().close(cause);
    }
}
