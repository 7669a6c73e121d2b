// Stand-in for okio's RealBufferedSink (R8 name sh.b0_2): hands on to Okio.buffer(sink).
package sh;

public final class b0_2 implements g {
    public final okio.BufferedSink buffered;

    public b0_2(f0_2 sink) {
        this.buffered = okio.Okio.buffer(sink);
    }
}
