// Stand-in for okio.BufferedSource (R8 name sh.h_2).
package sh;

public interface h_2 {
}
