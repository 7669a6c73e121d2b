// Stand-in for kotlin.jvm.functions.Function1.
package functions;

public interface UnaryFunction<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
