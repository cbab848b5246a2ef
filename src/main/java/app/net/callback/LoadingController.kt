/*
 * Shows and hides a loading state through a dialog, a Boolean LiveData, or both. Each is held only
 * by a weak reference, so the controller does not keep them alive, and a target that has already
 * been collected is skipped.
 */
package app.net.callback

import android.app.Dialog
import androidx.lifecycle.MutableLiveData
import app.util5.DialogUtils
import java.lang.ref.WeakReference

class LoadingController(
    private val loadingDialog: WeakReference<Dialog>? = null,
    private val loadingLiveData: WeakReference<MutableLiveData<Boolean>>? = null,
) {

    constructor(loadingDialog: Dialog) : this(loadingDialog = WeakReference(loadingDialog))

    constructor(loadingLiveData: MutableLiveData<Boolean>) : this(
        loadingLiveData = WeakReference(loadingLiveData)
    )


    fun showLoading() {
        DialogUtils.show(loadingDialog?.get())
        // postValue can be called from any thread and delivers the value to observers later on the
        // main thread.
        loadingLiveData?.get()?.let { liveData ->
            liveData.postValue(true)
        }
    }

    fun hideLoading() {
        DialogUtils.dismiss(loadingDialog?.get())
        loadingLiveData?.get()?.let { liveData ->
            liveData.postValue(false)
        }
    }
}
