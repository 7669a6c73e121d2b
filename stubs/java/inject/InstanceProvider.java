// Stand-in for com.google.firebase.inject.Provider.
package inject;

public interface InstanceProvider extends com.google.firebase.inject.Provider<Object> {
}
