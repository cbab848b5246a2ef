/*
 * Drives the login screen: each public method sends one UserAccountApi request and turns its
 * outcome into a Resource on its own LiveData, which loadData binds to a LoginActivity callback.
 * login posts to tenantListResult, loginWithCompany to tenantLoginResult, submitFeedback to
 * reportResult and fetchNotifyHint to notifyHintResult. Both login error paths parse the
 * response's data field and treat needImageVerify = true as a captcha step rather than a failure.
 * The two nested callbacks write straight into this view model's private LiveData, so they work
 * only with the instance passed to them.
 */
package app.user.presenter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.cache.prefs.CacheFacade
import app.common.ActivityResponseValidator
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.oa.api.UserAccountApi
import app.ui2.UserSession
import callback2.JsonParser
import com.ch999.soldalin.base.bean.BaseResultBean
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.bean.TenantListData
import com.ch999.soldalin.user.bean.NotifyHintBean
import com.ch999.soldalin.user.bean.TenantLoginBean
import com.ch999.soldalin.user.view.activity.LoginActivity
import okhttp3.Call
import com.alibaba.fastjson.JSONObject as JsonObject
import json.JsonUtils

class LoginViewModel : BaseViewModel<LoginActivity>() {
    private val tenantListResult = MutableLiveData<Resource<TenantListData?>>()
    private val loginResult = MutableLiveData<Resource<LoginBean?>>()
    private val tenantLoginResult = MutableLiveData<Resource<TenantLoginBean?>>()
    private val reportResult = MutableLiveData<Resource<Boolean>>()
    private val notifyHintResult = MutableLiveData<Resource<NotifyHintBean>>()

    override fun loadData() {
        // With no attached view no observers are registered, so later results wait in their
        // LiveData until loadData runs again with a view.
        val activity = view ?: return
        // Each observer reads view when the value is delivered rather than reusing activity, so a
        // view detached by then receives nothing.
        tenantListResult.observe(activity) { view?.onTenantListResult(it) }
        loginResult.observe(activity) { view?.onLoginResult(it) }
        tenantLoginResult.observe(activity) { view?.onTenantLoginResult(it) }
        reportResult.observe(activity) { view?.onBooleanResult(it) }
        notifyHintResult.observe(activity) { view?.updateHintBean(it) }
    }

    /**
     * The answer lands in reportResult through HuaweiReportCallback, which also clears the cached
     * device-report flag on success.
     */
    fun submitFeedback(context: Context, telephone: String, comment: String) {
        UserAccountApi.applyDeviceAuth(
            context,
            telephone,
            comment,
            object : HuaweiReportCallback(context, this, JsonParser()) {}
        )
    }

    fun login(loginSwitch: Boolean, context: Context, telephone: String, password: String) {
        UserAccountApi.loginTenant(loginSwitch,
            context,
            telephone,
            password,
            object : ActivityResponseValidator<TenantListData>() {
                public override fun onSucc(
                    bean: Any?,
                    extra: String?,
                    extraMsg: String?,
                    id: Int,
                ) {
                    tenantListResult.value = Resource.success(bean as TenantListData)
                }

                // The raw response body comes from getExtraData; its data field is itself a JSON
                // string and is parsed a second time into an object.
                public override fun onError(call: Call, e: Exception, id: Int) {
                    var dataJson: JsonObject? = null
                    try {
                        val dataStr: String? =
                            getExtraData()?.let { JsonUtils.parseObject(it, BaseResultBean::class.java)?.data }
                        dataJson = dataStr?.let { JsonUtils.parseObject(it, JsonObject::class.java) }
                    } catch (e1: Exception) {
                        // A parse failure only prints its trace and leaves dataJson null, so the
                        // code below falls through to the plain error.
                        e1.printStackTrace()
                    }

                    val dataObj = dataJson
                    // An image-verification demand is posted as a success carrying needImageVerify
                    // = true, not as an error, so the activity can show the captcha step.
                    if (dataObj != null && dataObj.containsKey("needImageVerify")) {
                        // getBoolean may return null for a non-boolean value; comparing with true
                        // treats that as false.
                        val needImageVerify = dataObj.getBoolean("needImageVerify") == true
                        if (needImageVerify) {
                            tenantListResult.value = Resource.success(TenantListData(needImageVerify = true))
                            return
                        }
                    }
                    // The fallback text is used only when the exception has no message, and
                    // requestCode is passed along so the activity can tell the cause apart.
                    tenantListResult.value = Resource.errorWithCode(e.message ?: "登录失败,请重试!", requestCode)
                }
            })
    }

    fun fetchNotifyHint(context: Context) {
        UserAccountApi.getTenantPasswordNotify(
            context,
            object : ActivityResponseValidator<NotifyHintBean>() {
                public override fun onSucc(
                    bean: Any?,
                    extra: String?,
                    extraMsg: String?,
                    id: Int,
                ) {
                    // A missing extra message becomes an empty string, so the observer always gets
                    // a non-null message with the bean.
                    notifyHintResult.value = Resource.successWithMessage(bean as NotifyHintBean, extraMsg ?: "")
                }

                public override fun onError(call: Call, e: Exception, id: Int) {
                    // An error without a message posts its string form, so the observer hears of it.
                    (e.message ?: e.toString()).let { notifyHintResult.value = Resource.error(it) }
                }
            })
    }

    fun loginWithCompany(context: Context, telephone: String, password: String) {
        // Exactly the two listed numbers pass true; any other number passes false, and this runs
        // before the request is sent.
        UserSession.setTestAccount(
            telephone == "19900000001" || telephone == "19900000002"
        )
        UserAccountApi.loginOa(
            context, telephone, password,
            object : TenantLoginCallback(context, this, JsonParser()) {})
    }

    /**
     * Declared abstract, so it is instantiated as an anonymous subclass, as submitFeedback does;
     * it needs the view model to reach reportResult.
     */
    abstract class HuaweiReportCallback(
        context: Context,
        private val loginViewModel: LoginViewModel,
        parser: JsonParser,
    ) :
        JsonResponseValidator<Boolean>(context, parser) {
        public override fun onSucc(result: Any?, extra: String?, extraMsg: String?, id: Int) {
        result as Boolean
            // The cached flag is set to false on every success, before the result is posted.
            CacheFacade.putBoolean("key_huawei_device_report", false)
            // An absent extra message is posted as an empty string.
            loginViewModel.reportResult.value = Resource.successWithMessage(result, extraMsg ?: "")
        }

        public override fun onError(call: Call, e: Exception, id: Int) {
            (e.message ?: e.toString()).let { loginViewModel.reportResult.value = Resource.error(it) }
        }
    }

    /**
     * Sends every outcome of the loginOa request to tenantLoginResult; it is created the same way
     * as HuaweiReportCallback.
     */
    abstract class TenantLoginCallback(
        context: Context,
        private val loginViewModel: LoginViewModel,
        parser: JsonParser,
    ) : JsonResponseValidator<TenantLoginBean>(context, parser) {
        override fun onSucc(bean: Any?, extra: String?, extraMsg: String?, id: Int) {
        bean as TenantLoginBean
            loginViewModel.tenantLoginResult.value = Resource.success(bean)
        }

        /**
         * Three outcomes: parsed data with needImageVerify true posts success(null) as the captcha
         * signal; parsed data without it posts an error; no parsed data posts the same kind of
         * error through the handled check below.
         */
        override fun onError(call: Call, e: Exception, id: Int) {
            var handled = false
            var resultBean: BaseResultBean? = null
            var dataJson: JsonObject? = null
            try {
                // A null or unparsable extra body, or a data field that is not a JSON object,
                // throws or yields null here and is caught below, leaving dataJson null.
                resultBean = JsonUtils.parseObject(
                    getExtraData(),
                    BaseResultBean::class.java
                )
                dataJson = JsonUtils.parseObject(resultBean?.data, JsonObject::class.java)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

            val dataObj = dataJson
            if (dataObj != null) {
                val needImageVerify = dataObj.containsKey("needImageVerify") &&
                        dataObj.getBoolean("needImageVerify") == true
                if (needImageVerify) {
                    loginViewModel.tenantLoginResult.value = Resource.success(null)
                } else {
                    // The server's userMsg wins over the exception message, and an empty string is
                    // used when both are missing.
                    val message = resultBean?.userMsg ?: e.message ?: ""
                    loginViewModel.tenantLoginResult.value = Resource.errorWithCode(message, requestCode)
                }
                handled = true
            }

            // handled stays false only when dataJson is null, so every call posts exactly one
            // value.
            if (!handled) {
                val message = resultBean?.userMsg ?: e.message ?: ""
                loginViewModel.tenantLoginResult.value = Resource.errorWithCode(message, requestCode)
            }
        }
    }
}
