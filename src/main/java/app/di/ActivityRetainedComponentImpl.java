package app.di;

import inject.Provider;

import retained.RetainedLifecycle;

import scope.ScopedProvider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    public Provider componentManagerProvider;

    public final SingletonComponentImpl singletonComponent;

    /**
     * Same object as this. It is handed to child builders as their retained-component parent.
     */
    public final ActivityRetainedComponentImpl selfComponent = this;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The provider is wrapped so the component manager is scoped to this retained component.
        this.componentManagerProvider = ScopedProvider.of(new ComponentManagerProvider<>());
    }

    @Override
    public RetainedLifecycle getComponentManager() {
        return (RetainedLifecycle) this.componentManagerProvider.get();
    }

    @Override
    public app.di.ActivityComponentBuilder newActivityComponentBuilder() {
        return new ActivityComponentBuilder(singletonComponent, selfComponent);
    }

    /**
     * Creates a new manager on every get call; any sharing comes from the wrapper in the
     * constructor.
     */
    public static final class ComponentManagerProvider<T> implements Provider<T> {
        @Override
        public T get() {
            return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
        }
    }
}
