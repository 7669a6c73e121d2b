// Stands for Firebase's inject.Provider.
package inject;

public interface ValueProvider extends com.google.firebase.inject.Provider<Object> {
}
