// Stand-in for okio's RealBufferedSink (R8 name sh.b0_2): what buffer(sink) answers; nothing here writes through it.
package sh;

public final class b0_2 implements g {
    public b0_2(f0_2 sink) {
    }
}
