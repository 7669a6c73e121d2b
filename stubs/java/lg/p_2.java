// Stand-in for kotlin.jvm.functions.Function2 (R8 name lg.p_2): N = invoke.
package lg;

public interface p_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    default R N(P1 first, P2 second) {
        return invoke(first, second);
    }
}
