// Stands for datatransport's SQLiteEventStore: its clock, payload encoding, cursor helper and Function (also named Operation).
package persistence;

import android.database.Cursor;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.time.Clock;

public class EventStore {
   public static final Encoding payloadEncoding = Encoding.of("proto");
   public final Clock clock;

   public EventStore(Clock clock) {
      this.clock = clock;
   }

   public static Object tryWithCursor(Cursor cursor, Function function) {
      try {
         return function.apply(cursor);
      } finally {
         cursor.close();
      }
   }

   public interface Function {
      Object apply(Object input);
   }

   public interface Operation extends Function {
      Object resetStorageState(Object database);

      @Override
      default Object apply(Object database) {
         return resetStorageState(database);
      }
   }
}
