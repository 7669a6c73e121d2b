// Stands for datatransport's Encoding as SQLiteEventStore.PROTOBUF_ENCODING holds it; wraps the real Encoding.
package transport;

import com.google.android.datatransport.Encoding;

public final class PayloadEncoding {
   public final Encoding encoding;

   public PayloadEncoding(Encoding encoding) {
      this.encoding = encoding;
   }
}
