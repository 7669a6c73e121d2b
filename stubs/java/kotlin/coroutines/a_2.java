// Stand-in for kotlin.coroutines.CoroutineContext (R8 name kotlin.coroutines.a_2): d = get.
package kotlin.coroutines;

public interface a_2 extends CoroutineContext {
    default <E extends CoroutineContext.Element> E d(CoroutineContext.Key<E> key) {
        return get(key);
    }
}
