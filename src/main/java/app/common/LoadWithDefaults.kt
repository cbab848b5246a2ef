package app.common

import androidx.lifecycle.LifecycleOwner

/**
 * loadWithCallbacks with the defaults the IM screens use: the loading view shows while block
 * runs (unless showLoading is false), a failure goes to the foreground activity's error display,
 * and result, when given, sees every result after the loading view is dismissed.
 */
fun <T> LifecycleOwner.loadWithDefaults(
    block: suspend () -> Result<T>,
    showLoading: Boolean = true,
    result: ((Result<T>) -> Unit)? = null,
    onSuccess: (T) -> Unit = {}
) = loadWithCallbacks(
    onLoad = block,
    before = if (showLoading) null else ({}),
    onResult = {
        if (showLoading) {
            resolveLoadingView(null, this)?.dismissLoading()
        }
        result?.invoke(it)
    },
    onSuccess = onSuccess
)
