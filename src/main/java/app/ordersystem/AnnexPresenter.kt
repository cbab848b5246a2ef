/*
 * View model for a file-annex screen. loadFileInfo fetches the file list for an id into
 * fileLiveData, and loadData connects that LiveData to the activity's onFilesLoaded. renameFile
 * shows a loading dialog, sends the rename, and on success reloads the list for the last loaded
 * id.
 */
package app.ordersystem

import androidx.lifecycle.MutableLiveData
import app.api.WorkOrderRepository
import app.net.callback.NoOpCallback
import com.soldalin.menu.activity.AnnexActivity
import com.soldalin.menu.bean.AllFile
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.ui4.DialogUtils
import app.ui4.LoadingDialog

class AnnexPresenter : BaseViewModel<AnnexActivity>() {
    val loadingDialog by lazy {
        LoadingDialog(view)
    }
    val apiService by lazy { WorkOrderRepository() }
    var fileLiveData = MutableLiveData<Resource<AllFile?>>()
    /**
     * Set by loadFileInfo so that renameFile can reload the same list; it stays empty until the
     * first load.
     */
    var currentId = ""
    override fun loadData() {
        view?.let {
            // Must be called before results arrive, or they never reach the activity; it does
            // nothing while view is null.
            fileLiveData.observe(it){ allFile ->
                it.onFilesLoaded(allFile)
            }
        }
    }

    fun loadFileInfo(id: String,isRefresh : Boolean = true){
        currentId = id
        apiService.getAllFiles(id, object :NoOpCallback<AllFile>(){
            override fun onSuccess(result: AllFile) {
                fileLiveData.value = Resource.success(result)
            }

            override fun onError(e: Throwable) {
                // A throwable with a null message becomes an error with an empty string.
                fileLiveData.value = Resource.error(e.message ?: "")
            }
        })
    }

    fun renameFile(fid: String, newFileName: String){
        loadingDialog?.show()
        apiService.renameFile(newFileName,fid,object : NoOpCallback<Any>(){
            override fun onError(e: Throwable) {
                // The dialog is dismissed on both paths before anything else is shown.
                loadingDialog.dismiss()
                DialogUtils.showWarningOkDialog(view, e.message, false)
            }

            override fun onSuccess(result: Any) {
                loadingDialog.dismiss()
                // Refreshes the list from the server so the renamed file appears with its new
                // name.
                loadFileInfo(currentId,false)
            }

        })
    }
}
