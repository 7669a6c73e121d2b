// Stand-in for okio's RealBufferedSource (R8 name sh.c0_2): what buffer(source) answers; nothing here reads through it.
package sh;

public final class c0_2 implements h_2 {
    public c0_2(h0_2 source) {
    }
}
