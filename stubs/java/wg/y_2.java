// Stand-in for kotlinx.coroutines.CoroutineScope (R8 name wg.y_2).
package wg;

public interface y_2 extends kotlinx.coroutines.CoroutineScope {
}
