// Stands for kotlinx.coroutines.Deferred (R8 name): only passed around as the type of a pending result.
package wg;

public interface b0_2<T> {
}
