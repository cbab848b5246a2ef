/*
 * Backs the recycle quick-transfer list. A scan or a submit goes through QuickTransferRepository,
 * and the validator callback posts a Resource into one of two private LiveData fields. loadData
 * subscribes the attached activity to both: scan results go to onProductScanned and submit
 * outcomes go to onSubmitResult. loadData must run while view is set, or no updates reach the
 * screen.
 */
package app.inventory.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import okhttp3.Call
import callback2.JsonParser
import com.soldalin.inventory.activity.RecycleQuickTransferListActivity
import com.soldalin.inventory.bean.QuickTransferProBean
import inventory.repository.QuickTransferRepository

class RecycleQuickTransferViewModel : BaseViewModel<RecycleQuickTransferListActivity>() {

    private val transferListLiveData = MutableLiveData<Resource<QuickTransferProBean>>()
    private val messageLiveData = MutableLiveData<Resource<String>>()

    /**
     * Created on first use, so no repository exists until the first scan or submit.
     */
    private val repository by lazy {
        QuickTransferRepository()
    }

    override fun loadData() {
        view?.let { activity ->
            transferListLiveData.observe(activity) {
                activity.onProductScanned(it)
            }
            messageLiveData.observe(activity) {
                activity.onSubmitResult(it)
            }
        }
    }

    fun submitQuickTransfer(context: Context, json: String){
        repository.transferQuickly(context, json, object : JsonResponseValidator<String>(context, JsonParser()) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                // An exception without a message posts a fixed fallback text instead, so the
                // observer still receives an error Resource.
                messageLiveData.postValue(Resource.error(e.message ?: "请求失败"))
            }

            override fun onSucc(response: Any, code: String?, msg: String?, id: Int) {
                // The response is cast to String, and the server message is attached, with a fixed
                // fallback text when it is null.
                messageLiveData.postValue(Resource.successWithMessage(response as String, msg ?: "请求成功"))
            }
        })
    }

    fun scanQuickTransfer(context: Context, id: String?, scanCode: String) {
        repository.queryImeiTransfer(context, id, scanCode, object : JsonResponseValidator<QuickTransferProBean>(context, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                transferListLiveData.postValue(Resource.error(e.message ?: "请求失败"))
            }

            override fun onSucc(response: Any, data: String?, msg: String?, id: Int) {
                // The response is cast to QuickTransferProBean. Any other type would throw inside
                // the callback instead of posting.
                transferListLiveData.postValue(Resource.success(response as QuickTransferProBean))
            }
        })

    }

}
