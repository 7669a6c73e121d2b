// Stand-in for kotlin.coroutines.Continuation, as ComposeColorUtils sees it: context() = getContext.
package async;

public interface Resumable {
    kotlin.coroutines.a_2 context();
}
