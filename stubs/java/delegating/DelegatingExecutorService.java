// Stands for Firebase's DelegatingScheduledExecutorService: delegate is the served executor it delegates to.
package delegating;

import java.util.concurrent.ExecutorService;

public final class DelegatingExecutorService {
    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService delegate) {
        this.delegate = delegate;
    }
}
