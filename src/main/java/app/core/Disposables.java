package app.core;

/** Releases what a screen held open when it goes away (the live stream's socket). */
public final class Disposables {

    private Disposables() {
    }

    /**
     * Needs a non-null disposable, because dispose is called on it directly.
     */
    public static void dispose(SocketDisposable disposable) {
        disposable.dispose();
    }
}
