// Stands for Facebook InstrumentUtility.getInstrumentReportDir; hands on to it.
package instrument;

import com.facebook.internal.instrument.InstrumentUtility;
import java.io.File;

public final class InstrumentFiles {
   private InstrumentFiles() {
   }

   public static File getReportDir() {
      return InstrumentUtility.getInstrumentReportDir();
   }
}
