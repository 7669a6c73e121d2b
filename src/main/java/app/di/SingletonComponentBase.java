package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app-wide component's entry points (Hilt's SingletonC): what WeSportsApplication calls on the graph,
 * and the builder of the activity-retained component that Hilt's activity managers ask the application for.
 */
public abstract class SingletonComponentBase implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /** Injects the application; nothing is injected into it today. */
    public abstract void attach();

    public abstract ServiceComponentBuilder newServiceComponentBuilder();

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The cast requires this to be a SingletonComponentImpl. Any other subclass throws
        // ClassCastException when a retained builder is requested.
        SingletonComponentImpl singletonComponent = (SingletonComponentImpl) this;
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is not kept, so build uses only the singleton component.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Every build makes a new retained component over the same singleton component.
                return new ActivityRetainedComponentImpl(singletonComponent);
            }
        };
    }
}
