package app.di;

import javax.inject.Provider;

import dagger.hilt.android.lifecycle.RetainedLifecycle;

import dagger.internal.DoubleCheck;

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
        this.componentManagerProvider = DoubleCheck.provider(new ComponentManagerProvider<>());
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
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }
}
