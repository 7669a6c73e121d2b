// Stand-in for okio.Source (R8 name sh.h0_2).
package sh;

public interface h0_2 extends okio.Source {
}
