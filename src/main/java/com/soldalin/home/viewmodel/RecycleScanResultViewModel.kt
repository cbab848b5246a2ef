/*
 * Loads recycler information from a URL and member information by phone number, then submits one
 * of two kinds of order. Each result reaches the RecycleScanResultActivity through its own
 * LiveData and handler. initView must set the Context first. createRecyclerOrder and
 * lineRecyclerOrder both report into commitResult, so handleCommit cannot tell them apart from the
 * value alone.
 */
package com.soldalin.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.home.activity.RecycleScanResultActivity
import com.soldalin.home.bean.MemberInfoBean
import com.soldalin.home.bean.RecyclerInfoBean
import com.soldalin.home.control.HomeControl
import callback2.JsonParser
import okhttp3.Call

class RecycleScanResultViewModel : BaseViewModel<RecycleScanResultActivity>() {

    /**
     * lateinit: any request made before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private var info = MutableLiveData<BaseObserverData<RecyclerInfoBean>>()
    private var memberInfo = MutableLiveData<BaseObserverData<MemberInfoBean>>()
    /**
     * Receives results of both createRecyclerOrder and lineRecyclerOrder; a later result replaces
     * an earlier one.
     */
    private var commitResult = MutableLiveData<BaseObserverData<String>>()

    override fun observeLiveData() {
        // Inside apply, this is the activity, used both as the LifecycleOwner and as the receiver
        // of the handle callbacks. With no view attached, nothing is observed.
        mViewInstance?.apply {
            info.observe(this, Observer {
                handleInfo(it)
            })
            memberInfo.observe(this, Observer {
                handleMemberInfo(it)
            })
            commitResult.observe(this, Observer {
                handleCommit(it)
            })
        }
    }

    fun initView(context: Context) {
        mContext = context
    }

    fun getRecyclerInfo(url: String) {
        // The URL is passed on as given; the parsed RecyclerInfoBean or a failure message lands in
        // info.
        HomeControl.getRecyclerInfo(mContext, url,
            object : ResultCallback<RecyclerInfoBean>(mContext, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // Failures without a message are dropped, so handleInfo is not called for
                    // them.
                    e.message?.let {
                        info.value = BaseObserverData.obtainFailData(it)
                    }
                }

                override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
        // Throws ClassCastException if the parser produced anything other than a RecyclerInfoBean.
        response as RecyclerInfoBean
                    info.value = BaseObserverData.obtainSuccData(response)
                }
            })
    }

    fun getMemberInfo(phone: String) {
        // The phone string is passed on unchecked; an empty string is sent as is.
        HomeControl.getMemberInfo(mContext, phone,
            object : ResultCallback<MemberInfoBean>(mContext, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // As in getRecyclerInfo, a message-less failure posts nothing and
                    // handleMemberInfo stays silent.
                    e.message?.let {
                        memberInfo.value = BaseObserverData.obtainFailData(it)
                    }
                }

                override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
        // Throws ClassCastException if the response is not a MemberInfoBean.
        response as MemberInfoBean
                    memberInfo.value = BaseObserverData.obtainSuccData(response)
                }
            })
    }

    /**
     * The JSON body is sent as given; its fields are not checked here.
     */
    fun createRecyclerOrder(json: String) {
        HomeControl.createRecyclerOrder(mContext, json,
            object : ResultCallback<String>(mContext, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.message?.let {
                        commitResult.value = BaseObserverData.obtainFailData(it)
                    }
                }

                override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
        response as String
                    commitResult.value = BaseObserverData.obtainSuccData(response)
                }
            })
    }

    /**
     * Result handling is the same as in createRecyclerOrder, through a different HomeControl call,
     * and the outcome overwrites commitResult.
     */
    fun lineRecyclerOrder(json: String) {
        HomeControl.lineRecyclerOrder(mContext, json,
            object : ResultCallback<String>(mContext, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.message?.let {
                        commitResult.value = BaseObserverData.obtainFailData(it)
                    }
                }

                override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
        response as String
                    commitResult.value = BaseObserverData.obtainSuccData(response)
                }
            })
    }

}
