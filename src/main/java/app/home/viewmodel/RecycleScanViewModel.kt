/*
 * Backs a recycle-scan result screen. Five request methods each call one SydeZoApi endpoint and
 * post the outcome as a Resource on a LiveData, and loadData binds each LiveData to a matching
 * activity callback. submitJson and postJson share jsonResult, so both arrive in
 * onRecycleOrderResult. setContext must be called before any request, because mContext is lateinit
 * and reading it earlier throws UninitializedPropertyAccessException.
 */
package app.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.soldalin.home.activity.RecycleScanResultActivity
import com.soldalin.home.bean.MemberInfoBean
import com.soldalin.home.bean.RecyclerInfoBean
import app.common.JsonResponseValidator
import okhttp3.Call
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import callback2.JsonParser
import app.sydezo.SydeZoApi

class RecycleScanViewModel : BaseViewModel<RecycleScanResultActivity>() {

    private var recyclerResult = MutableLiveData<Resource<RecyclerInfoBean>>()
    private var memberResult = MutableLiveData<Resource<MemberInfoBean>>()
    private var jsonResult = MutableLiveData<Resource<String>>()
    private var syncResult = MutableLiveData<Resource<String>>()
    private lateinit var mContext: Context

    override fun loadData() {
        // If no view is attached when this runs, no observer is registered, and later results are
        // not delivered.
        val activity = view ?: return
        // The lambdas use the captured activity rather than view, so delivery does not depend on
        // view staying set.
        recyclerResult.observe(activity) { activity.onRecyclerInfoResult(it) }
        memberResult.observe(activity) { activity.onMemberInfoResult(it) }
        jsonResult.observe(activity) { activity.onRecycleOrderResult(it) }
        syncResult.observe(activity) { activity.onEvaIdResult(it) }
    }

    fun queryRecycler(mId: String) {
        // onSucc casts the reply directly to RecyclerInfoBean, so the parser must produce that
        // type for this endpoint.
        SydeZoApi.fetchEvaInfo(mContext, mId, object : JsonResponseValidator<RecyclerInfoBean>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                // An exception with no message posts its string form, so the activity still gets
                // an error for that failure.
                (e.message ?: e.toString()).let { recyclerResult.value = Resource.error(it) }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                recyclerResult.value = Resource.success(response as RecyclerInfoBean)
            }

        })
    }

    fun queryMember(phone: String) {
        // The lookup key is a phone number. Errors fall back to the exception's string form, as in
        // queryRecycler.
        SydeZoApi.fetchCustomerDetail(mContext, phone, object : JsonResponseValidator<MemberInfoBean>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                (e.message ?: e.toString()).let { memberResult.value = Resource.error(it) }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                memberResult.value = Resource.success(response as MemberInfoBean)
            }

        })
    }

    fun submitJson(json: String) {
        // This shares jsonResult with postJson, so if both are called together their results can
        // only be told apart by arrival order.
        SydeZoApi.linkOrder(mContext, json, object : JsonResponseValidator<String>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                (e.message ?: e.toString()).let { jsonResult.value = Resource.error(it) }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                jsonResult.value = Resource.success(response as String)
            }

        })
    }

    fun postJson(json: String) {
        // Sends the order JSON to submitRecoverOrder and reports through the same
        // onRecycleOrderResult path as submitJson.
        SydeZoApi.submitRecoverOrder(mContext, json, object : JsonResponseValidator<String>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                (e.message ?: e.toString()).let { jsonResult.value = Resource.error(it) }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                jsonResult.value = Resource.success(response as String)
            }

        })
    }

    fun syncRecord(id: String) {
        // Inside the callback, id is the Int request id and hides this method's String id.
        SydeZoApi.syncResultInfo(mContext, id, object : JsonResponseValidator<String>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                // Unlike the other handlers, an exception with no message produces a fixed
                // fallback text instead of its string form.
                syncResult.value = Resource.error(e.message ?: "同步失败")
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                syncResult.value = Resource.success(response as String)
            }

        })
    }

    fun setContext(context: Context) {
        this.mContext = context
    }
}
