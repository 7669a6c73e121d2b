// Stand-in for okio.BufferedSink (R8 name sh.g).
package sh;

public interface g {
}
