// Stands for Crashlytics' CrashlyticsReportJsonTransform: its ObjectParser and two entry readers.
package reportjson;

import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportJsonParser {
   private ReportJsonParser() {
   }

   public interface ObjectParser {
      Object parse(JsonReader reader) throws IOException;
   }

   /** Reads one object of plain values as name to text. */
   public static Map<String, String> parseEntry(JsonReader reader) throws IOException {
      Map<String, String> entry = new LinkedHashMap<>();
      reader.beginObject();
      while (reader.hasNext()) {
         String name = reader.nextName();
         if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            entry.put(name, null);
         } else {
            entry.put(name, reader.nextString());
         }
      }
      reader.endObject();
      return entry;
   }

   /** Reads one object whose values may be objects themselves. */
   public static Map<String, Object> parseNestedEntry(JsonReader reader) throws IOException {
      Map<String, Object> entry = new LinkedHashMap<>();
      reader.beginObject();
      while (reader.hasNext()) {
         String name = reader.nextName();
         JsonToken token = reader.peek();
         if (token == JsonToken.BEGIN_OBJECT) {
            entry.put(name, parseNestedEntry(reader));
         } else if (token == JsonToken.NULL) {
            reader.nextNull();
            entry.put(name, null);
         } else {
            entry.put(name, reader.nextString());
         }
      }
      reader.endObject();
      return entry;
   }
}
