/*
 * Maps the entry points that Hilt's view-model factories call on an activity component onto
 * abstract methods that a concrete component supplies. getViewModelKeys,
 * getViewModelComponentBuilder and getHiltInternalFactoryFactory each forward to one abstract
 * method, so a subclass fills in only the plainly named methods, along with initialize and
 * release.
 */
package app.di;

import com.app.wesports.ui.MainActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * The activity component's entry points (Hilt's ActivityC): the view-model keys and builders that Hilt's
 * view-model factories ask an activity for, and the members injection of MainActivity.
 */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    public abstract void initialize();

    public abstract void release();

    /**
     * MainActivity.inject calls this from BaseActivity.onCreate before super.onCreate, so the
     * activity's injected members are set before its own setup runs.
     */
    public abstract void injectMainActivity(MainActivity activity);

    public abstract Set<String> viewModelClassNames();

    public abstract ViewModelComponentBuilder createViewModelComponentBuilder();

    public abstract DefaultViewModelFactories.InternalFactoryFactory createViewModelFactoryBuilder();

    @Override
    public Set<String> getViewModelKeys() {
        return viewModelClassNames();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        return createViewModelComponentBuilder();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return createViewModelFactoryBuilder();
    }
}
