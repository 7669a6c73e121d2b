// Stands for an unidentified library's error callback: receives the failed job and its Throwable.
package errors;

public interface ErrorHandler {
   void handle(Object source, Throwable error);
}
