// Stands for javax.inject.Provider and Guava's Supplier (ExoPlayer.Builder's media source supplier): one get() for both.
package inject;

public interface Provider<T> extends javax.inject.Provider<T>, com.google.common.base.Supplier<T> {
   @Override
   T get();
}
