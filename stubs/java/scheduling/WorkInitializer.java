// Stands for datatransport's WorkInitializer: the event store and the scheduler it schedules every context on.
package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class WorkInitializer {
   public final EventStore eventStore;
   public final WorkScheduler scheduler;

   public WorkInitializer(EventStore eventStore, WorkScheduler scheduler) {
      this.eventStore = eventStore;
      this.scheduler = scheduler;
   }
}
