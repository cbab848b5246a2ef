/*
 * Backs the quick transfer screen through two requests. submitScanCode looks up the product for a
 * scanned code and passes it through quickTransferLiveData to onScanResult. loadQuickTransfer
 * sends a prepared JSON body to commitTransfer and passes the returned string through
 * stringLiveData to onCommitResult. In both paths, an error without a message is reported by its
 * toString form.
 */
package app.inventory.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.inventory.control.InventoryControl
import callback2.JsonParser
import com.soldalin.inventory.activity.QuickTransferListActivity
import com.soldalin.inventory.bean.QuickTransferProBean
import okhttp3.Call

class QuickTransferViewModel :
    BaseViewModel<QuickTransferListActivity>() {

    private val quickTransferLiveData = MutableLiveData<Resource<QuickTransferProBean>>()

    private val stringLiveData = MutableLiveData<Resource<String>>()


    override fun loadData() {
        view?.apply {
            quickTransferLiveData.observe(this) {
                onScanResult(it)
            }
            stringLiveData.observe(this){
                onCommitResult(it)
            }
        }

    }

    /**
     * The json string goes to commitTransfer unchanged; building it is left to the caller.
     */
    fun loadQuickTransfer(context: Context,json: String){
        val parser = JsonParser()
        InventoryControl.commitTransfer(context, json, object : JsonResponseValidator<String>(context, parser) {
            override fun onError(call: Call, e: java.lang.Exception, code: Int) {
                // As with scan errors, a failure without a message posts its string form, so the
                // view is told.
                (e.message ?: e.toString()).let {
                    stringLiveData.postValue(Resource.error(it))
                }
            }

            override fun onSucc(result: Any, respData: String?, msg: String?, status: Int) {
                // `msg!!` throws if the server returns no message, and successWithMessage carries
                // both the result string and msg to onCommitResult.
                stringLiveData.postValue(Resource.successWithMessage(result as String, msg!!))
            }

        })

    }

    fun submitScanCode(context: Context,areaId: String?,scanCode:String){
        val parser = JsonParser()
        InventoryControl.scanQuickTransferProduct(context, areaId, scanCode, object : JsonResponseValidator<QuickTransferProBean>(context, parser) {
            override fun onError(call: Call, e: java.lang.Exception, code: Int) {
                (e.message ?: e.toString()).let {
                    // Set directly for the same reason as the success branch, so a scan error is
                    // not replaced by a later scan's answer before delivery.
                    quickTransferLiveData.value = Resource.error(it)
                }
            }

            override fun onSucc(result: Any, respData: String?, msg: String?, status: Int) {
                    // Set at once (this runs on the main thread): a posted value would be replaced by the next scan's answer before it is delivered.
                    quickTransferLiveData.value = Resource.success(result as QuickTransferProBean)


            }
        })
    }
}
