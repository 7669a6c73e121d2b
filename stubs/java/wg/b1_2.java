// Stands for kotlinx.coroutines.Job (R8 name): h = cancel.
package wg;

import java.util.concurrent.CancellationException;

public interface b1_2 {
    void h(CancellationException cause);
}
