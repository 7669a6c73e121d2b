package app.di;

import javax.inject.Provider;

import dagger.hilt.android.lifecycle.RetainedLifecycle;

import dagger.internal.DoubleCheck;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    public Provider retainedLifecycleProvider;

    public final SingletonComponentImpl singletonComponent;

    /**
     * Same object as this. It is handed to child builders as their retained-component parent.
     */
    public final ActivityRetainedComponentImpl selfComponent = this;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The provider is wrapped so the retained lifecycle is scoped to this retained component.
        this.retainedLifecycleProvider = DoubleCheck.provider(new RetainedLifecycleProvider<>());
    }

    @Override
    public RetainedLifecycle getRetainedLifecycle() {
        return (RetainedLifecycle) this.retainedLifecycleProvider.get();
    }

    @Override
    public app.di.ActivityComponentBuilder newActivityComponentBuilder() {
        return new ActivityComponentBuilder(singletonComponent, selfComponent);
    }

    /**
     * Creates a new retained lifecycle on every get call; any sharing comes from the wrapper in the
     * constructor.
     */
    public static final class RetainedLifecycleProvider<T> implements Provider<T> {
        @Override
        public T get() {
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }
}
