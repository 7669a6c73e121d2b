// Stand-in for okio.Timeout (R8 name sh.i0_2).
package sh;

public class i0_2 extends okio.Timeout {
}
