/*
 * Runs a suspend load in a coroutine and routes its Result to callbacks. loadWithCallbacks adds a
 * default loading dialog and default error dialogs. The loading view is searched for from an
 * explicit controller through the owner and fragment chain to the current activity.
 */
package app.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.loading.DialogController
import com.ch999.lib.common.provider.JiujiContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lookup order is the explicit loadingView, the owner, then the fragment, its parents and its
 * activity, then the current activity. The result is null when none of these is a
 * DialogController.
 */
internal fun resolveLoadingView(loadingView: DialogController?, owner: LifecycleOwner?): DialogController? =
        loadingView ?: (owner as? DialogController)
            ?: (owner as? Fragment)?.findLoadingViewInFragment()
            ?: JiujiContextProvider.getCurrentActivity()?.let {
                it as? DialogController
            }

internal fun Fragment?.findLoadingViewInFragment(): DialogController? {
    if (this == null) {
        return null
    }
    return this as? DialogController
        ?: parentFragment?.findLoadingViewInFragment()
        ?: (activity as? DialogController)
}

fun <T> LifecycleOwner.loadOnOwner(
    before: (() -> Unit)? = null,
    onLoad: suspend () -> Result<T>,
    onResult: ((Result<T>) -> Unit)? = null,
    onSuccess: (T) -> Unit,
    onFailure: (Throwable) -> Unit
) {
    lifecycleScope.loadOnScope(before, onLoad, onResult, onSuccess, onFailure)
}

fun <T> CoroutineScope.loadOnScope(
    before: (() -> Unit)? = null,
    onLoad: suspend () -> Result<T>,
    onResult: ((Result<T>) -> Unit)? = null,
    onSuccess: (T) -> Unit,
    onFailure: (Throwable) -> Unit
) {
    launch {
        before?.invoke()
        // onResult always runs first, then exactly one of onSuccess or onFailure runs.
        onLoad().run {
            onResult?.invoke(this)
            onSuccess {
                onSuccess(it)
            }
            onFailure {
                onFailure(it)
            }
        }
    }
}

@JvmOverloads
fun <T> LifecycleOwner.loadWithCallbacks(
    onLoad: suspend () -> Result<T>,
    onFailure: ((Throwable) -> Unit)? = null,
    before: (() -> Unit)? = null,
    onResult: ((Result<T>) -> Unit)? = null,
    loadingView: DialogController? = null,
    hideOnSuccess: Boolean = false,
    hideOnFailure: Boolean = false,
    onSuccess: (T) -> Unit
) = loadOnOwner(
    before = {
        if (before != null) {
            before()
        } else {
            // A custom before replaces the default showLoading instead of adding to it.
            resolveLoadingView(loadingView, this)?.showLoading()
        }
    },
    onLoad = onLoad,
    onResult = {
        if (onResult != null) {
            onResult(it)
        } else if (it.isSuccess && !hideOnSuccess || it.isFailure && !hideOnFailure) {
            resolveLoadingView(loadingView, this)?.dismissLoading()
        }
    },
    onSuccess = onSuccess,
    onFailure = { e ->
        if (onFailure != null) {
            onFailure(e)
        } else {
            // By default, failures show an error dialog on the current activity, and cancellations
            // are skipped.
            JiujiContextProvider.getCurrentActivity()?.showError(e)
        }
    }
)
