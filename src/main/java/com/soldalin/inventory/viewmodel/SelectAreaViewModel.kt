/*
 * Loads the area list and sets a default area for SelectAreaActivity. Each network result becomes
 * a BaseObserverData that is posted on a LiveData the activity observes. observeLiveData connects
 * the two LiveData to the activity's handlers. initViewModel must run before either request,
 * because both requests dereference the stored context with !!.
 */
package com.soldalin.inventory.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.ch999.View.MDProgressDialog
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.CurrentAreaResultBean
import com.ch999.soldalin.base.control.BaseControl
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.inventory.activity.SelectAreaActivity
import com.soldalin.inventory.control.InventoryControl
import callback2.JsonParser
import okhttp3.Call

class SelectAreaViewModel : BaseViewModel<SelectAreaActivity>() {

    /**
     * Holds the latest getAreaList outcome: a success carries the parsed AreaBean, and a failure
     * carries the exception message.
     */
    private val mAreaData = MutableLiveData<BaseObserverData<AreaBean?>>()

    private val mSetDefaultData = MutableLiveData<BaseObserverData<Any?>>()

    private var mProgressDialog: MDProgressDialog? = null

    private var mContext: Context? = null


    /**
     * Observers are bound to the activity as lifecycle owner, so updates stop once it is
     * destroyed. If mViewInstance is null, no observer is registered.
     */
    override fun observeLiveData() {
        mViewInstance?.apply {
            mAreaData.observe(this, Observer {
                handlerData(it)
            })

            mSetDefaultData.observe(this, Observer {
                handlerSetDefaultData(it)
            })
        }
    }

    fun initViewModel(context : Context?){
        mContext = context
        mProgressDialog = MDProgressDialog(mContext)
    }

    /**
     * Sends type as the only key of a JSON body, so type 3 gives the string {"type":3}. The parsed
     * area list or the failure is then posted to mAreaData.
     */
    fun getAreaList(type : Int) {
        val objects = JSONObject().apply {
            put("type", type)
        }
        val params = objects.toJSONString()

        InventoryControl.getArea(mContext!!,params, object :ResultCallback<AreaBean>(mContext,
            JsonParser()
        ) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                // A failure is posted only when the message is non-null; an exception without a
                // message leaves mAreaData unchanged, and the activity's handler is not called for
                // it.
                e.message?.let { mAreaData.value = BaseObserverData.obtainFailData(it) }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // The cast assumes the callback parsed the body into an AreaBean, and it throws
                // ClassCastException if it did not.
                mAreaData.value = BaseObserverData.obtainSuccData(response as AreaBean)
            }

        })
    }

    /**
     * Unlike getAreaList, the response is posted without a cast, so the observer receives whatever
     * object the callback produced.
     */
    fun setDefaultArea(areaId : String) {
        BaseControl.setDefaultArea(mContext!!,areaId,object : ResultCallback<CurrentAreaResultBean>(mContext,
            JsonParser()
        ) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                e.message?.let { mSetDefaultData.value = BaseObserverData.obtainFailData(it) }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
               mSetDefaultData.value = BaseObserverData.obtainSuccData(response)
            }

        })
    }

}
