/*
 * Sends PC login and PC logout requests and hands each outcome to the PcLoginActivity through
 * LiveData. initViewModel must supply the Context before any request, because every request reads
 * it with !!. Both login paths post into one LiveData, so the activity's loginResult cannot tell
 * from the value which of them sent it. Logout has its own channel.
 */
package com.soldalin.home.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.control.BaseControl
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.home.activity.PcLoginActivity
import com.soldalin.home.control.HomeControl
import callback2.JsonParser
import okhttp3.Call

class PcLoginViewModel : BaseViewModel<PcLoginActivity>() {

    /**
     * Null until initViewModel runs; each request method throws a NullPointerException if called
     * before that.
     */
    private var mContext: Context? = null

    /**
     * Shared by loginPc and loginPcCustomUrl. While the activity is inactive, only the latest
     * value is delivered once it becomes active.
     */
    private val mLoginData = MutableLiveData<BaseObserverData<String>>()

    private val mLogOutData = MutableLiveData<BaseObserverData<String>>()

    override fun observeLiveData() {
        // With no view attached, no observers are registered here.
        mViewInstance?.let { view ->
            val owner = view as LifecycleOwner
            mLoginData.observe(owner, object : Observer<BaseObserverData<String>> {
                override fun onChanged(result: BaseObserverData<String>) {
                    mViewInstance?.loginResult(result)
                }

            })
            mLogOutData.observe(owner, object : Observer<BaseObserverData<String>> {
                override fun onChanged(result: BaseObserverData<String>) {
                    mViewInstance?.logoutResult(result)
                }

            })
        }
    }

    fun initViewModel(context: Context) {
        mContext = context
    }

    fun loginPc(searchValue: String) {

        // The body is a one-field JSON object; for example, searchValue "ab12" becomes
        // {"searchValue":"ab12"}.
        HomeControl.loginPc(mContext!!, JSONObject().apply {
            put("searchValue", searchValue)
        }.toJSONString(), object : ResultCallback<String>(mContext
            , JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                // When the exception has no message, nothing is posted, so the activity gets no
                // failure callback.
                e.message?.let {
                    mLoginData.value = BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
        // Throws ClassCastException if the parsed response is not a String.
        response as String
                mLoginData.value = BaseObserverData.obtainSuccData(response)
            }

        })
    }


    /**
     * Posts into mLoginData like loginPc, but the caller chooses the endpoint and the raw JSON
     * body, which is passed through unchanged.
     */
    fun loginPcCustomUrl(url: String, json: String) {
        BaseControl.requestComesWithUrlAndJson(mContext!!, url, json, object : ResultCallback<String>(mContext
            , JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let {
                    mLoginData.value = BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
        response as String
                mLoginData.value = BaseObserverData.obtainSuccData(response)
            }

        })
    }


    /**
     * PC在线退出
     */
    fun logOutPc(membersID: String) {
        // For example, membersID "1001" gives the body {"membersID":"1001"}.
        HomeControl.logoutPc(mContext!!, JSONObject().apply {
            put("membersID", membersID)
        }.toJSONString(), object : ResultCallback<String>(mContext
            , JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                // A failure without a message is dropped, so logoutResult is not called for it.
                e.message?.let {
                    mLogOutData.value = BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
        response as String
                mLogOutData.value = BaseObserverData.obtainSuccData(response)
            }

        })
    }

}
