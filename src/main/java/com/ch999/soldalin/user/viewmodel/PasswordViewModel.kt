/*
 * Submits a password change for ChangePasswordActivity and reports the outcome through one
 * LiveData, which observeLiveData routes to dealResult. The caller passes the request body as an
 * already built JSON string. initModel must set the context first because changePwd reads mContext
 * with !!.
 */
package com.ch999.soldalin.user.viewmodel

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.ch999.soldalin.user.control.PasswordControl
import com.ch999.soldalin.user.view.activity.ChangePasswordActivity
import callback2.JsonParser

import okhttp3.Call

class PasswordViewModel : BaseViewModel<ChangePasswordActivity>(){

    private var mContext: Context? = null
    private val mControl = PasswordControl()

    /**
     * Typed Any so that whatever the parser returns can be posted without a cast.
     */
    private var result = MutableLiveData<BaseObserverData<Any>>()

    override fun observeLiveData() {
        mViewInstance?.apply {
            // Registers the observer only when a view is attached, using it as the lifecycle
            // owner.
            result.observe(this as LifecycleOwner,object : Observer<BaseObserverData<Any>>{
                override fun onChanged(result: BaseObserverData<Any>) {
                    mViewInstance?.dealResult(result)
                }

            })
        }
    }

    fun initModel(context: Context){
        mContext = context
    }

    fun changePwd(jsonStr: String){
        mControl.changePwd(mContext!!,jsonStr,object :
            ResultCallback<Any>(mContext, JsonParser()) {

            override fun onSucc(response: Any, s: String?, msg: String?, id: Int) {
                // Success carries both the response and the server message. A null message is
                // passed on as empty.
                result.value = BaseObserverData.obtainSuccData(response,msg ?: "")
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // A failure without a message is reported with an empty message.
                (e.message ?: "").apply {
                    result.value = BaseObserverData.obtainFailData(this)
                }
            }

        })
    }
}
