// Stands for an R8 merged-lambda Runnable; kind 12, the one the tree builds, runs a command and settles its completer.
package z2;

import zc.i_2;

public final class g implements Runnable {
    private final Runnable command;
    private final i_2.b_2 completer;

    public g(Runnable command, i_2.b_2 completer, int kind) {
        this.command = command;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            command.run();
            completer.set(null);
        } catch (Exception e) {
            completer.setException(e);
        }
    }
}
