// Stand-in for kotlinx.coroutines.channels.Channel (R8 name yg.c_2): holds the real channel.
package yg;

import kotlinx.coroutines.channels.Channel;

public final class c_2<E> {
    public final Channel<E> a;

    public c_2(Channel<E> channel) {
        this.a = channel;
    }
}
