/*
 * Checks a registration form and sends it through HomeControl, showing the result as a toast and
 * calling registerSuccess on the attached RegisterActivity when the server accepts it. initView
 * must be called before regsiterUser, because the lateinit context is used both for the toasts and
 * for the request, and reading it earlier throws UninitializedPropertyAccessException.
 */
package com.soldalin.home.viewmodel

import android.content.Context
import android.text.TextUtils

import com.ch999.commonUI.CustomMsgDialog
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.home.activity.RegisterActivity
import com.soldalin.home.bean.RegisterInfoBean
import com.soldalin.home.control.HomeControl
import callback2.JsonParser

import okhttp3.Call

class RegisterViewModel : BaseViewModel<RegisterActivity>() {
    private lateinit var mContext: Context

    fun initView(context: Context) {
        mContext = context
    }

    fun regsiterUser(info: RegisterInfoBean) {
        // The mobile number is the only field checked here. A null or empty value stops the
        // request, and all other fields go to the server as they are.
        if (TextUtils.isEmpty(info.userMobile)) {
            CustomMsgDialog.showToastWithDilaog(mContext, "请填写正确信息")
            return
        }

        val serializator = JsonParser()
        HomeControl.registerNewUser(mContext, info, object : ResultCallback<String>(mContext, serializator) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                CustomMsgDialog.showToastWithDilaog(mContext,"注册会员成功")
                // mViewInstance is nullable, so registerSuccess is skipped when no view is
                // attached.
                mViewInstance?.registerSuccess()
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                CustomMsgDialog.showToastWithDilaog(mContext,e.message)
            }

        })

    }

    override fun observeLiveData() {

    }


}
