// Stands for an unidentified library's job owner: a Job and the Relay that reports its failures on.
package errors;

public class ErrorSource {
   public class Job {
      public class Relay {
         public final Job outer = Job.this;
      }
   }
}
