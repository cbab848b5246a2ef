/*
 * Application-wide ViewModelStoreOwner whose single store and provider give out view models that
 * are not tied to any screen.
 */
package calling

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.App

object GlobalViewModelProvider : ViewModelStoreOwner {

    /**
     * Built on first use, so App.requireInstance() must be available by then.
     */
    private val providerLazy = lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(App.requireInstance())
        )
    }

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * Despite the name, this returns the instance already stored for modelClass when there is one,
     * so repeated calls share the same state.
     */
    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T {
        return getProvider().get(modelClass)
    }

    fun getProvider() = providerLazy.value

}
