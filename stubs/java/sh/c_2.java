// Stand-in for okio's AsyncTimeout source wrapper (R8 name sh.c_2): the source runs under the socket timeout.
package sh;

public final class c_2 extends okio.ForwardingSource implements h0_2 {
    public c_2(okio.AsyncTimeout timeout, s_2 source) {
        super(timeout.source(source));
    }
}
