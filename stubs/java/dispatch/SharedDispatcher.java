// Stands for another R8 merged-lambda class: SQLiteEventStore's transport-context reader and Facebook's error-report feature callback.
package dispatch;

import android.database.Cursor;
import android.util.Base64;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import java.util.ArrayList;
import java.util.List;
import persistence.EventStore;

public final class SharedDispatcher {
   /** Reads rows of (_id, backend_name, priority, extras) into transport contexts. */
   public static final EventStore.Function TRANSPORT_CONTEXTS_READER = input -> {
      Cursor cursor = (Cursor) input;
      List<TransportContext> contexts = new ArrayList<>();
      while (cursor.moveToNext()) {
         String extras = cursor.getString(3);
         contexts.add(TransportContext.builder().setBackendName(cursor.getString(1)).setPriority(PriorityMapping.valueOf(cursor.getInt(2))).setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT)).build());
      }
      return contexts;
   };

   public static final FeatureManager.Callback ERROR_REPORT_CALLBACK = enabled -> {
      if (enabled) {
         ErrorReportHandler.enable();
      }
   };

   private SharedDispatcher() {
   }
}
