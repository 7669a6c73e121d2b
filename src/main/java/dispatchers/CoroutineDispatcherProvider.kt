package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the view models run on; the singleton graph builds one (SingletonComponentImpl id 0). */
class CoroutineDispatcherProvider {
    /**
     * Each property reads the kotlinx Dispatchers once, when the provider is built.
     */
    val io: CoroutineDispatcher = Dispatchers.IO
    val main: CoroutineDispatcher = Dispatchers.Main
    val default: CoroutineDispatcher = Dispatchers.Default
}
