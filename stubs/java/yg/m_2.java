// Stand-in for kotlinx.coroutines.channels.ReceiveChannel (R8 name yg.m_2).
package yg;

public interface m_2<E> extends kotlinx.coroutines.channels.ReceiveChannel<E> {
}
