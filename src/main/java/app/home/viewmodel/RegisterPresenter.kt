/*
 * Checks a registration form and submits it through SydeZoApi.registerUser. Failures are reported
 * to the view with showTip and success with onRegisterSuccess. initContext must be called before
 * register, because both the warning dialog and the request use mContext.
 */
package app.home.viewmodel

import android.content.Context
import android.text.TextUtils
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.dialog5.DialogUtils
import app.sydezo.SydeZoApi
import callback2.JsonParser
import com.soldalin.home.activity.RegisterActivity
import com.soldalin.home.bean.RegisterInfoBean
import okhttp3.Call

class RegisterPresenter : BaseViewModel<RegisterActivity>() {
    /**
     * lateinit, so register throws if initContext has not been called first.
     */
    lateinit var mContext: Context

    override fun loadData() {
        // 暂无默认数据加载逻辑
    }

    fun initContext(context: Context) {
        mContext = context
    }

    fun register(info: RegisterInfoBean) {
        // Only userMobile is checked here. An empty or null mobile stops the request and shows a
        // warning instead.
        if (TextUtils.isEmpty(info.userMobile)) {
            DialogUtils.tryShowWarningMessage(mContext, "请填写正确信息")
            return
        }
        SydeZoApi.registerUser(mContext, info, object : JsonResponseValidator<String>(mContext, JsonParser()) {
            override fun onError(call: Call, exception: Exception, id: Int) {
                // Falls back to a fixed failure text when the exception carries no message.
                view?.showTip(exception.message ?: "注册失败")
            }

            override fun onSucc(data: Any, extra: String?, msg: String?, id: Int) {
                view?.onRegisterSuccess()
            }
        })
    }
}
