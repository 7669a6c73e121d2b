package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The activities' common base (what Hilt generates for an entry-point activity): it holds the activity
 * component of the app's graph (app/di) and hands the activity the graph's view-model factory, so that
 * `by viewModels()` and `hiltViewModel()` build the view models through the graph.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    /**
     * Created on first use, after the activity is attached, because the component it builds needs
     * the application.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are ready when state is
        // restored during it.
        inject()
        super.onCreate(savedInstanceState)
    }

    /** Members injection of the activity from its component; nothing to inject by default. */
    protected open fun inject() {}

    /**
     * Wraps the default factory, so view models whose names are not among the graph's keys are
     * still built by it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
