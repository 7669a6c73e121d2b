// Stands for Facebook's instrument CrashHandler: records SDK crashes, then passes every crash on to the previous handler.
package crash;

import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
   public static final String TAG = CrashHandler.class.getCanonicalName();
   public static final Companion Companion = new Companion();
   public static CrashHandler instance;
   private final Thread.UncaughtExceptionHandler previousHandler;

   public CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
      this.previousHandler = previousHandler;
   }

   @Override
   public void uncaughtException(Thread thread, Throwable error) {
      if (InstrumentUtility.isSDKRelatedException(error)) {
         ExceptionAnalyzer.execute(error);
         InstrumentData.Builder.build(error, InstrumentData.Type.CrashReport).save();
      }
      if (previousHandler != null) {
         previousHandler.uncaughtException(thread, error);
      }
   }

   public static final class Companion {
      /** Sends the saved crash reports; Facebook's report service is not rebuilt, so they stay on disk. */
      public void processPending() {
      }
   }
}
