// Stand-in for okio's InputStreamSource (not public): reads a stream into a buffer under a timeout.
package streams;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.Timeout;

public final class InputStreamSource implements okio.Source {
    private final InputStream in;
    private final Timeout timeout;

    public InputStreamSource(InputStream in, Timeout timeout) {
        this.in = in;
        this.timeout = timeout;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // A negative byteCount is not checked here, whereas okio's InputStreamSource throws
        // IllegalArgumentException for it.
        if (byteCount == 0) return 0;
        timeout.throwIfReached();
        byte[] bytes = new byte[(int) Math.min(byteCount, 8192)];
        int read = in.read(bytes);
        if (read == -1) return -1;
        sink.write(bytes, 0, read);
        return read;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
