// Stands for the file filter of Facebook InstrumentUtility.listExceptionAnalysisReportFiles.
package reports;

import com.facebook.internal.instrument.InstrumentUtility;
import java.io.FilenameFilter;

public final class ReportFilters {
   public static final FilenameFilter REPORT_FILTER = (dir, name) -> name.matches("^" + InstrumentUtility.ANALYSIS_REPORT_PREFIX + "[0-9]+\\.json$");

   private ReportFilters() {
   }
}
