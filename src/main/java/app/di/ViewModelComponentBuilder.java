package app.di;

import androidx.lifecycle.v_2;

/**
 * Carries the parent components for a view model component. savedStateHandle starts null; the
 * constructor does not set it.
 */
public final class ViewModelComponentBuilder implements app.di.ViewModelComponentBuilder {

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public v_2 savedStateHandle;

    public final SingletonComponentImpl singletonComponent;

    public ViewModelComponentBuilder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
