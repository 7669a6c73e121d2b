/*
 * Holds the singleton component it was created with and has no other state.
 */
package app.di;

public final class ServiceComponentBuilder {

    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentBuilder(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
