/*
 * Loads the paged purchase inspection list for the list screen. getPurchasingData sends a JSON
 * page request through InventoryControl, wraps the reply or error in BaseObserverData and posts it
 * to purchasingList. observeLiveData forwards that field to the activity's handlerListData, but
 * only when a view is attached at registration.
 */
package com.soldalin.inventory.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.inventory.activity.PurchasingSystemActivity
import com.soldalin.inventory.bean.PurchasingListBean
import com.soldalin.inventory.control.InventoryControl
import callback2.JsonParser

import okhttp3.Call

class PurchasingSystemViewModel: BaseViewModel<PurchasingSystemActivity>() {

    // 采购验货列表
    val purchasingList: MutableLiveData<BaseObserverData<PagingBean<PurchasingListBean>>> = MutableLiveData()

    override fun observeLiveData() {
        mViewInstance?.let {
            purchasingList.observe(it, object : Observer<BaseObserverData<PagingBean<PurchasingListBean>>> {
                override fun onChanged(t: BaseObserverData<PagingBean<PurchasingListBean>>) {
                    it.handlerListData(t)
                }
            })
        }
    }

    /*
     * 获取采购清单
     * */
    fun getPurchasingData(context: Context, areaCode: String, page: Int, key: String){
        val json = JSONObject().apply {
            put("areaId", areaCode)
            // The page size is fixed at 10 and the search key travels under id; for example, page
            // 3 sends current=3 and size=10.
            put("current", page)
            put("size", 10)
            put("id", key)
        }
        InventoryControl.getPurchasingData(context, json.toJSONString(), object :
            ResultCallback<PagingBean<PurchasingListBean>>(context, JsonParser()){
            override fun onError(call: Call, e: Exception, id: Int) {
                // An exception without a message posts nothing, so the list screen gets no failure
                // update.
                e.message?.let {
                    purchasingList.value = BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // The generic cast is unchecked: only PagingBean is verified at runtime, not its
                // PurchasingListBean elements.
                purchasingList.value = BaseObserverData.obtainSuccData(response as PagingBean<PurchasingListBean>)
            }
        })
    }
}
