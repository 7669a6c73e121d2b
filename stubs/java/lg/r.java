// Stand-in for kotlin.jvm.functions.Function4 (R8 name lg.r).
package lg;

public interface r<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
}
