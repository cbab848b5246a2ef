/*
 * Fetches the PDA menu list for an area and hands the outcome to the bound activity through
 * LiveData. observeLiveData connects mMenuListData to the activity's handMenListResult, so results
 * set here reach that handler. initViewModel must run before getMenuList, because the request uses
 * the stored context with non-null assertions.
 */
package com.soldalin.inventory.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.inventory.activity.InventoryMainActivity
import com.soldalin.inventory.bean.PdaMenuBean
import com.soldalin.inventory.control.InventoryControl
import callback2.JsonParser

import okhttp3.Call

class InventoryMainViewModel :BaseViewModel<InventoryMainActivity>(){

    private var mContext:Context? = null

    private val mMenuListData = MutableLiveData<BaseObserverData<List<PdaMenuBean>>>()


    override fun observeLiveData() {
        val iView = mViewInstance
        iView?.also {
            mMenuListData.observe(iView,iView::handMenListResult)
        }
    }

    fun initViewModel(context: Context){
        mContext = context;
    }


    fun getMenuList(areaId:String){
        // The request body is a JSON object holding only areaId, e.g. {"areaId":"12"}.
        InventoryControl.getMenus(mContext!!, JSONObject().apply { put("areaId", areaId) }.toJSONString(),
                object : ResultCallback<List<PdaMenuBean>>(
                        mContext!!,
                        JsonParser()
                ){
                    // If the exception has no message, nothing is posted, so the observer never
                    // learns of that failure.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        val exception = e.message
                        exception?.also {
                            //异常或错误返回值
                            mMenuListData.value = BaseObserverData.obtainFailData(it)
                        }
                    }

                    override fun onSucc(
                        response: Any,
                        extra: String?,
                        extraMsg: String?,
                        id: Int
                    ) {
                        // The response is cast to a list of PdaMenuBean; any other response type
                        // throws here instead of posting.
                        mMenuListData?.value = BaseObserverData.obtainSuccData(response as MutableList<PdaMenuBean>)
                    }
                })
    }

}
