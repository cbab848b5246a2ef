/*
 * Handles the data requests of the recycle purchasing detail screen. loadPurchasingDetail hands
 * detailLiveData to InventoryControl to fill. submitPurchasingResult posts its outcome into
 * resultLiveData. checkRecycleImeiRepetition is a suspend call that returns its Result straight to
 * the caller instead of going through LiveData. loadData is empty, so nothing loads until
 * loadPurchasingDetail is called.
 */
package app.inventory.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.inventory.control.InventoryControl
import app.net.callback.NoOpCallback
import com.soldalin.inventory.activity.RecyclePurchasingDetailsActivity
import com.soldalin.inventory.bean.PurchasingResultBean
import com.soldalin.inventory.bean.RecycleImeiRepeatData
import com.soldalin.inventory.bean.RecyclePurchasingData
import com.alibaba.fastjson.JSONObject

class RecyclePurchasingDetailsViewModel : BaseViewModel<RecyclePurchasingDetailsActivity>() {
    val detailLiveData = MutableLiveData<Result<RecyclePurchasingData>>()
    val resultLiveData = MutableLiveData<Result<PurchasingResultBean?>>()

    override fun loadData() {
    }

    suspend fun checkRecycleImeiRepetition(
        areaId: String,
        ppid: String,
        imei: String
    ): Result<List<RecycleImeiRepeatData>> {
        // Wraps the single IMEI in a one-element array. imeiFlag and purchaseOrderType are fixed
        // at true and 2 on every call.
        val kclass = HashMap<String, Any>().apply {
            put("areaId", areaId)
            put("ppid", ppid)
            put("imeiFlag", true)
            put("purchaseOrderType", 2)
            put("imei", arrayOf(imei))
        }
        return InventoryControl.checkRecycleImeiRepetition(kclass)
    }

    fun loadPurchasingDetail(id: String) {
        InventoryControl.getRecycleDetails(id, detailLiveData)
    }

    fun submitPurchasingResult(json: JSONObject) {
        InventoryControl.submitPurchasingEntry(json, object : NoOpCallback<PurchasingResultBean?>() {
            override fun onSuccess(result: PurchasingResultBean?) {
                super.onSuccess(result)
                // postValue can be called from any thread. Success is posted even when result is
                // null, because the bean type allows null.
                resultLiveData.postValue(Result.success(result))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                resultLiveData.postValue(Result.failure(e))
            }
        }
        )
    }

}
