/*
 * Activity component for MainActivity. It holds the singleton and activity-retained components it
 * was built from and gives both to every ViewModelComponentBuilder it creates, so ViewModels
 * resolve bindings through the same parents. viewModelClassNames fixes the set of ViewModel class
 * names handed to the default factory, and createViewModelFactoryBuilder combines that set with a
 * new builder. initialize and release do nothing.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import com.app.wesports.ui.MainActivity;
import com.google.common.collect.ImmutableSet;

import dispatchers.CoroutineDispatcherProvider;

import java.util.Set;

public final class ActivityComponentImpl extends ActivityComponentBase {

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final SingletonComponentImpl singletonComponent;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void release() {
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        CoroutineDispatcherProvider dispatcherProvider = singletonComponent.dispatcherProvider.get();
    }

    @Override
    public Set<String> viewModelClassNames() {
        // Nine fully qualified names, matched as strings, so a renamed, moved or added ViewModel
        // must be updated in this list by hand. ImmutableSet keeps this order.
        return ImmutableSet.of("com.app.wesports.ui.viewmodel.LiveStreamViewModel", "com.app.wesports.ui.viewmodel.LivesViewModel", "com.app.wesports.ui.viewmodel.LoginViewModel", "com.app.wesports.ui.viewmodel.mock.MockNewsFeedListViewModel", "com.app.wesports.ui.viewmodel.mock.MockPostDetailViewModel", "com.app.wesports.ui.viewmodel.NewsFeedListViewModel", "com.app.wesports.ui.viewmodel.NotificationListViewModel", "com.app.wesports.ui.viewmodel.PostDetailViewModel", "com.app.wesports.ui.viewmodel.ScheduleListViewModel");
    }

    @Override
    public app.di.ViewModelComponentBuilder createViewModelComponentBuilder() {
        return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory createViewModelFactoryBuilder() {
        // Calls viewModelClassNames again, so each factory gets the same nine-name set. It also
        // gets its own new builder rather than one from createViewModelComponentBuilder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelClassNames(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }
}
