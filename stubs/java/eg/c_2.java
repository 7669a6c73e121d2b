// Stand-in for kotlin.coroutines.Continuation (R8 name eg.c_2).
package eg;

public interface c_2<T> extends kotlin.coroutines.Continuation<T> {
}
