// Stand-in for kotlinx.coroutines.channels.ChannelKt (R8 name coil.b_2, not the Coil library): a = Channel(capacity, onBufferOverflow).
package coil;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

public final class b_2 {
    public static <E> yg.c_2<E> a(int capacity, BufferOverflow onBufferOverflow, int defaultsMask) {
        return new yg.c_2<>(ChannelKt.<E>Channel(capacity, onBufferOverflow, null));
    }
}
