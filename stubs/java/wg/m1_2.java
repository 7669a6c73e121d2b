// Stands for a coroutine Job subtype (R8 name): hands cancel (h) on to the served kotlinx.coroutines.Job.
package wg;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class m1_2 implements b1_2 {
    private final Job job;

    public m1_2(Job job) {
        this.job = job;
    }

    @Override
    public void h(CancellationException cause) {
        job.cancel(cause);
    }
}
