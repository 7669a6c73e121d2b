// Stands for kotlinx.coroutines.Deferred (R8 name wg.b0_2): only passed around as the type of a pending result.
package async;

public interface PendingResult<T> {
}
