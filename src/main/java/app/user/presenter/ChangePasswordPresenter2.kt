package app.user.presenter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.oa.api.ForgetPasswordApi
import callback2.JsonParser
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.user.control.PasswordControl
import com.ch999.soldalin.user.view.activity.ChangePasswordActivity
import okhttp3.Call

/**
 * Change-password screen: sendRequest changes the signed-in user's password, sendRequestAsync
 * submits the forgot-password form. Both results reach the view's handleResult.
 */
class ChangePasswordPresenter2 : BaseViewModel<ChangePasswordActivity>() {

    private var context: Context? = null
    private val result: MutableLiveData<Resource<Any>> = MutableLiveData()

    fun setContext(context: Context) {
        this.context = context
    }

    override fun loadData() {
        view?.let { v -> result.observe(v) { v.handleResult(it) } }
    }

    fun sendRequest(jsonStr: String) {
        val ctx = context ?: return
        PasswordControl().changePwd(ctx, jsonStr, object : ResultCallback<Any>(ctx, JsonParser()) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                result.value = Resource.successWithMessage(response, extraMsg ?: "")
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                result.value = Resource.error(e.message ?: "")
            }
        })
    }

    fun sendRequestAsync(jsonStr: String) {
        val ctx = context ?: return
        ForgetPasswordApi().submitForgetPassword(ctx, jsonStr, object : JsonResponseValidator<Any>(ctx, JsonParser()) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                result.value = Resource.successWithMessage(response, extraMsg ?: "")
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                result.value = Resource.error(e.message ?: "")
            }
        })
    }
}
