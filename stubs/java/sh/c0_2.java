// Stand-in for okio's RealBufferedSource (R8 name sh.c0_2): hands on to Okio.buffer(source).
package sh;

public final class c0_2 implements h_2 {
    public final okio.BufferedSource buffered;

    public c0_2(h0_2 source) {
        this.buffered = okio.Okio.buffer(source);
    }
}
