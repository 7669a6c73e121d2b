// Stands for datatransport's SynchronizationGuard; CriticalSection hands on to the real one.
package sync;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public interface Guard {
   interface CriticalSection extends SynchronizationGuard.CriticalSection<Object> {
      Object reportEvents();

      @Override
      default Object execute() {
         return reportEvents();
      }
   }
}
