// Stands for an R8 merged-lambda Runnable; kind 12, the one the tree builds, runs a command and settles its completer.
package delegating;

public final class SettlingRunnable implements Runnable {
    private final Runnable command;
    private final Completer completer;

    public SettlingRunnable(Runnable command, Completer completer, int kind) {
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
