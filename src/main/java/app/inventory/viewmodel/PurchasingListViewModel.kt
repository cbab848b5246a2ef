/*
 * Backs the purchasing list screen. loadPurchasingList requests one page for an area and a search
 * key, then posts a Resource to a private LiveData that loadData forwards to the activity's
 * handleListResult. A permission check is exposed as a suspend call that returns the control
 * layer's Result unchanged.
 */
package app.inventory.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.inventory.control.InventoryControl
import callback2.JsonParser
import com.ch999.soldalin.base.bean.PagingBean
import com.soldalin.inventory.activity.PurchasingSystemActivity
import com.soldalin.inventory.bean.PurchasingListBean
import okhttp3.Call
import com.alibaba.fastjson.JSONObject as JsonObject

class PurchasingListViewModel :
    BaseViewModel<PurchasingSystemActivity>() {


    private var detailsLiveData = MutableLiveData<Resource<PagingBean<PurchasingListBean>>>()


    /**
     * The observer is attached only if a view is present; without one, loaded pages are kept in
     * the LiveData but not shown.
     */
    override fun loadData() {  view?.let { activity ->
        detailsLiveData.observe(activity) {
            activity.handleListResult(it)
        }
    }}

    /**
     * Being suspend, this must be called from a coroutine; it only delegates and adds no handling
     * of its own.
     */
    suspend fun checkPurchasingPermission(requestParam: String?): Result<Any?> =
        InventoryControl.checkPurchasingPermission(requestParam)




    /**
     * Page size is fixed at 10 and the search key is sent under "id". For example, current = 2
     * with key "A1" sends {"areaId":areaCode,"current":2,"size":10,"id":"A1"}, asking for the
     * second block of ten rows.
     */
    fun loadPurchasingList(context: Context,areaCode: String,current: Int,key:String){
        val json= JsonObject()
        json.put("areaId",areaCode)
        json.put("current",current)
        json.put("size",10)
        json.put("id",key)
        val data = json.toJSONString()
        val parser = JsonParser()
        InventoryControl.getPurchasingPage(context, data, object : JsonResponseValidator<PagingBean<PurchasingListBean>>(context, parser) {

        override fun onError(call: Call, e: java.lang.Exception, code: Int) {
        // Errors without a message post their string form, so handleListResult still sees them.
        (e.message ?: e.toString()).let {
            detailsLiveData.postValue(Resource.error(it))
        }
    }

        override fun onSucc(result: Any, respData: String?, msg: String?, status: Int) {
            // The unchecked cast trusts the parser to return a PagingBean of list rows.
            detailsLiveData.postValue(Resource.success(result as PagingBean<PurchasingListBean>))
        }
    })


    }



}
