// Stand-in for okio's JvmOkio facade (R8 name sh.w_2): a = okio's own logger, the one its SocketAsyncTimeout logs to.
package sh;

import java.util.logging.Logger;

public final class w_2 {
    public static final Logger a = Logger.getLogger("okio.Okio");
}
