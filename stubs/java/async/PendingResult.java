// Stands for kotlinx.coroutines.Deferred: only passed around as the type of a pending result.
package async;

public interface PendingResult<T> {
}
