/*
 * Connects a PC-login screen to network calls. Each request method builds its payload, passes a
 * JsonResponseValidator to SydeZoApi or OaApi, and posts the reply as a Resource on one of two
 * LiveData fields. loadData subscribes the screen to both fields. search, postJson and verifyToken
 * all reach handleLoginResult, and queryMember reaches handleSubmitResult. setContext must be
 * called before any request except verifyToken, because those requests read the stored context
 * with !!.
 */
package app.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.net.callback.NoOpCallback
import com.alibaba.fastjson.JSONObject
import com.soldalin.home.activity.PcLoginActivity
import app.common.JsonResponseValidator
import okhttp3.Call
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.base.network.OaApi
import callback2.JsonParser
import app.sydezo.SydeZoApi

class PcLoginViewModel : BaseViewModel<PcLoginActivity>() {

    /**
     * search, postJson and verifyToken all write this field, so the screen cannot tell which of
     * them produced a given result.
     */
    private val searchResult = MutableLiveData<Resource<String>>()
    private val memberResult = MutableLiveData<Resource<String>>()
    private var context: Context? = null

    override fun loadData() {
        // If no view is attached, no observer is registered, so values posted later stay in the
        // LiveData and reach no screen.
        val activity = view ?: return
        // Each delivery looks up view again, so a result that arrives after view is cleared is
        // dropped without notice.
        searchResult.observe(activity) { resource -> view?.handleLoginResult(resource) }
        memberResult.observe(activity) { resource -> view?.handleSubmitResult(resource) }
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun queryMember(membersID: String) {
        val jsonObject = JSONObject()
        jsonObject["membersID"] = membersID
        // The request body is the JSON string {"membersID": ...}. context!! is evaluated before
        // the callback is built, so a missing setContext call throws NullPointerException before
        // any request starts.
        SydeZoApi.tickPcLogout(context!!, jsonObject.toJSONString(), object : JsonResponseValidator<String>(context, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                memberResult.value = Resource.error(e.message?:"")
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                memberResult.value = Resource.success(response as String)
            }

        })
    }

    fun search(searchValue: String, type: Int) {
        val call = object : JsonResponseValidator<String>(context, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                searchResult.value = Resource.error(e.message?:"")
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                searchResult.value = Resource.success(response as String)
            }

        }
        // Type 1 sends the value wrapped in JSON, any other type passes it as is
        if (type == 1) {
            val jsonObject = JSONObject()
            jsonObject["searchValue"] = searchValue
            SydeZoApi.qrCodeLogin(context!!, jsonObject.toJSONString(), call)
        } else {
            // The raw value is sent without wrapping; for example, type 2 with "abc" sends "abc"
            // itself.
            SydeZoApi.loginByUuid(context!!, searchValue, call)
        }
    }

    fun postJson(url: String, json: String) {
        OaApi.postJsonWithUrl(context!!, url, json, object : JsonResponseValidator<String>(context, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                searchResult.value = Resource.error(e.message?:"")
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                searchResult.value = Resource.success(response as String)
            }

        })
    }

    fun verifyToken(token: String?) {
        // No context is needed here. Success posts an empty string and discards the result object,
        // so only the success or error state reaches the screen.
        SydeZoApi.scanLogin(token, object : NoOpCallback<Any>() {
            override fun onError(e: Throwable) {
                searchResult.setValue(Resource.error(e.message ?: ""))
            }

            override fun onSuccess(result: Any) {
                searchResult.setValue(Resource.success(""))
            }

        })
    }
}
