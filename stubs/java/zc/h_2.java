// Stands for Firebase's DelegatingScheduledExecutorService (R8 name): B is the served executor it delegates to.
package zc;

import java.util.concurrent.ExecutorService;

public final class h_2 {
    public final ExecutorService B;

    public h_2(ExecutorService delegate) {
        this.B = delegate;
    }
}
