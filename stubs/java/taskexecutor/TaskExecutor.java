// Stands for WorkManager's TaskExecutor (not served): the executor on which constraint changes are delivered.
package taskexecutor;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
