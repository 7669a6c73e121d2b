/*
 * Adapts the activity-retained component to the entry points that Hilt's managers call, forwarding
 * each one to an abstract method the concrete component implements. getActivityRetainedLifecycle
 * narrows getRetainedLifecycle's result with a cast, and activityComponentBuilder returns
 * newActivityComponentBuilder's builder typed as Hilt's builder interface.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.lifecycle.RetainedLifecycle;
import dagger.hilt.internal.GeneratedComponent;

/** The activity-retained component's entry points (Hilt's ActivityRetainedC): what Hilt's managers call on it. */
public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint {

    public abstract RetainedLifecycle getRetainedLifecycle();

    public abstract ActivityComponentBuilder newActivityComponentBuilder();

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast throws ClassCastException if a subclass returns a RetainedLifecycle that is not
        // an ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) getRetainedLifecycle();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return newActivityComponentBuilder();
    }
}
