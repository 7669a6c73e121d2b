/*
 * Declares a single read of bytes into a caller's array at an offset.
 */
package bundle.media;

import java.io.IOException;

public interface ByteSource {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
