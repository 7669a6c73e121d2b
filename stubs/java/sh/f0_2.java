// Stand-in for okio.Sink (R8 name sh.f0_2).
package sh;

public interface f0_2 extends okio.Sink {
}
