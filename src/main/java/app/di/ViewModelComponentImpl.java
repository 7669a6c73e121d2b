/*
 * Builds view models on request for Hilt's view-model factory. getHiltViewModelMap returns a map
 * from each view model's fully qualified class name to a provider lambda. A lambda runs only when
 * the factory asks for its class, and at that moment it pulls repositories and the dispatcher
 * provider from the singleton component, so every call constructs a new view model. The assisted
 * map stays empty.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.app.wesports.ui.viewmodel.LiveStreamViewModel;
import com.app.wesports.ui.viewmodel.LivesViewModel;
import com.app.wesports.ui.viewmodel.LoginViewModel;
import com.app.wesports.ui.viewmodel.NewsFeedListViewModel;
import com.app.wesports.ui.viewmodel.NotificationListViewModel;
import com.app.wesports.ui.viewmodel.PostDetailViewModel;
import com.app.wesports.ui.viewmodel.ScheduleListViewModel;
import com.app.wesports.ui.viewmodel.mock.MockPostDetailViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component (Hilt's ViewModelC): one provider per view model named in
 * ActivityComponentImpl.viewModelClassNames, each built from the singleton component's providers.
 */
public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final SavedStateHandle savedStateHandle;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        SingletonComponentImpl s = singletonComponent;
        // A new HashMap is built on every call, and filling it constructs no view model, because
        // each value is a lambda that runs only when the factory asks for that class.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        // Each key must be the exact fully qualified class name; a string that does not match
        // leaves that view model's class with no entry in this map.
        map.put("com.app.wesports.ui.viewmodel.LiveStreamViewModel", () -> new LiveStreamViewModel(s.livesRepository.get(), s.dispatcherProvider.get()));
        map.put("com.app.wesports.ui.viewmodel.LivesViewModel", () -> new LivesViewModel(s.livesRepository.get(), s.dispatcherProvider.get()));
        map.put("com.app.wesports.ui.viewmodel.LoginViewModel", () -> new LoginViewModel(s.authRepository.get(), s.settingRepository.get(), s.dispatcherProvider.get()));
        // The mock view model takes only the Application, taken from the singleton's application
        // context module, instead of a repository and the dispatcher provider.
        map.put("com.app.wesports.ui.viewmodel.mock.MockPostDetailViewModel", () -> new MockPostDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(s.applicationModule)));
        map.put("com.app.wesports.ui.viewmodel.NewsFeedListViewModel", () -> new NewsFeedListViewModel(s.newsFeedRepository.get(), s.dispatcherProvider.get()));
        map.put("com.app.wesports.ui.viewmodel.NotificationListViewModel", () -> new NotificationListViewModel(s.notificationRepository.get(), s.dispatcherProvider.get()));
        map.put("com.app.wesports.ui.viewmodel.PostDetailViewModel", () -> new PostDetailViewModel(s.newsFeedRepository.get(), s.dispatcherProvider.get()));
        map.put("com.app.wesports.ui.viewmodel.ScheduleListViewModel", () -> new ScheduleListViewModel(s.scheduleRepository.get(), s.dispatcherProvider.get()));
        return map;
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
        // Empty because every provider above calls a plain constructor, and none of them takes
        // assisted arguments at runtime.
        return Collections.emptyMap();
    }
}
