// Stand-in for okio's AsyncTimeout sink wrapper (R8 name sh.b_2): the sink runs under the socket timeout.
package sh;

public final class b_2 extends okio.ForwardingSink implements f0_2 {
    public b_2(okio.AsyncTimeout timeout, y_2 sink) {
        super(timeout.sink(sink));
    }
}
