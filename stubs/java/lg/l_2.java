// Stand-in for kotlin.jvm.functions.Function1 (R8 name lg.l_2).
package lg;

public interface l_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
