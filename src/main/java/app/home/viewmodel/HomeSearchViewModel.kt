/*
 * Runs the home search and distributes the answer to several LiveData streams, which loadData
 * connects to the attached activity. attach must run before loadSearchResults: it stores the
 * context that the request dereferences and creates the loading dialog. loadSearchResults sends
 * userMobile and searchStatus as JSON and parses the reply into a fastjson object. The reply's
 * dataType then decides which bean the inner payload becomes and which stream receives it.
 * Failures and empty answers go to messageLiveData as text. deleteSearchHistory hands the history
 * text to SydeZoApi.searchByKeywords together with associateLiveData, which carries the outcome to
 * onAssociateResult.
 */
package app.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.sydezo.SydeZoApi
import app.ui4.LoadingDialog
import app.util5.DialogUtils
import callback2.JsonParser
import callback2.ParsedJsonCallback
import com.blankj.utilcode.util.GsonUtils
import com.soldalin.home.activity.HomeSearchActivity
import com.soldalin.home.bean.AssociateData
import com.soldalin.home.bean.ListOrderSearchBean
import com.soldalin.home.bean.ShareCompanyListData
import com.soldalin.home.bean.StoreSearchBean
import com.soldalin.home.search.model.data.DefaultHomeSearchData
import com.soldalin.home.search.model.data.HomeSearchData
import okhttp3.Call
import okhttp3.Response
import com.alibaba.fastjson.JSONObject as JsonObject
import json.JsonUtils

class HomeSearchViewModel : BaseViewModel<HomeSearchActivity>() {
    val homeSearchLiveData = MutableLiveData<HomeSearchData>()
    val orderSearchLiveData = MutableLiveData<ListOrderSearchBean>()
    val shareCompanyLiveData = MutableLiveData<ShareCompanyListData>()
    val storeSearchLiveData = MutableLiveData<StoreSearchBean>()
    val messageLiveData = MutableLiveData<String>()
    val associateLiveData = MutableLiveData<Result<AssociateData>>()

    /**
     * Stays null until attach runs. Every use goes through a safe call, so without attach the
     * search simply runs with no dialog.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * loadSearchResults dereferences this with !!, so a search made while it is null throws
     * NullPointerException.
     */
    var context: Context? = null

    override fun loadData() {
        view?.let {
            with(it) {
                homeSearchLiveData.observe(this) {
                    onSearchDataLoaded(it)
                }
                orderSearchLiveData.observe(this) {
                    showOrderResults(it)
                }
                shareCompanyLiveData.observe(this) {
                    onShareCompanyListLoaded(it)
                }
                storeSearchLiveData.observe(this) {
                    onStoreSearchLoaded(it)
                }
                // Messages are forwarded through view at delivery time rather than through the
                // captured activity.
                messageLiveData.observe(this) { str ->
                    view?.onSearchMessage(str)
                }

                associateLiveData.observe(this) {
                    onAssociateResult(it)
                }
            }
        }
    }

    fun attach(context: Context?) {
        this.context = context
        loadingDialog = LoadingDialog(context)
    }


    fun loadSearchResults(
        searchStatus: Int,
        userMobile: String,
        isShowLooding: Boolean = true
    ) {
        if (isShowLooding) {
            // The dialog is shown only when it is not already visible, so repeated searches do not
            // stack dialogs.
            loadingDialog?.let { if (!it.isShowing) DialogUtils.show(it) }

        }

        val requestData = JsonObject()
        requestData["userMobile"] = userMobile
        requestData["searchStatus"] = searchStatus

        val json = requestData.toJSONString()
        val cb = object : ParsedJsonCallback<JsonObject>(JsonParser()) {

            // The raw body is only turned into a generic fastjson object here. onSucc casts it
            // back and reads its keys.
            override fun parseNetworkResponse(response: String?, networkResponse: Response?, id: Int): JsonObject? {
                return JsonUtils.parseObject(response)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // On a network or parse failure, the dialog is dismissed before the error text is
                // posted.
                loadingDialog?.let {
                    DialogUtils.dismiss(it)
                }
                (e.message ?: e.toString()).let {
                    messageLiveData.value = it
                }
            }

            override fun onSucc(response: Any, info: String?, msg: String?, idd: Int) {
                val jsonObject = response as JsonObject
                // A reply without a "data" key posts the callback's msg, or an empty string when
                // msg is null.
                if (jsonObject.containsKey("data")) {

                    val data = jsonObject.getJSONObject("data")
                    val hasCode = jsonObject.containsKey("code")
                    // When the reply carries "code" and its data is null or empty, the server's
                    // userMsg is shown and the dialog is cancelled. The final dismiss below is
                    // skipped because of the return.
                    if (hasCode && (data == null || data.isEmpty())) {
                        messageLiveData.value = jsonObject.getString("userMsg")
                        loadingDialog?.cancel()
                        return
                    }
                    // If the inner object lacks "dataType" or "data", nothing is posted and only
                    // the dialog is dismissed at the end.
                    if (data.containsKey("dataType") && data.containsKey("data")) {
                        val dataType = data.getIntValue("dataType")
                        val dataJson = data.getJSONObject("data")
                        if (dataJson == null || dataJson.isEmpty()) {
                            messageLiveData.value = "内容为空"
                            loadingDialog?.cancel()
                            return
                        }

                        // dataType selects which result bean the payload is parsed into
                        try {
                            // For example, dataType 3 and dataType 4 both become StoreSearchBean
                            // on storeSearchLiveData. dataType 1 posts nothing. Any value outside
                            // 1 to 6 posts a fixed type-error message.
                            when (dataType) {
                                1 -> {}

                                2 -> {
                                    orderSearchLiveData.value =
                                        JsonUtils.parseObject(
                                            dataJson.toJSONString(),
                                            ListOrderSearchBean::class.java
                                        )
                                }

                                3, 4 -> {
                                    storeSearchLiveData.value = JsonUtils.parseObject(
                                        dataJson.toJSONString(),
                                        StoreSearchBean::class.java
                                    )
                                }

                                5 -> {
                                    shareCompanyLiveData.value =
                                        JsonUtils.parseObject(
                                            dataJson.toJSONString(),
                                            ShareCompanyListData::class.java
                                        )
                                }

                                6 -> {
                                    // This branch parses with Gson instead of fastjson. It then
                                    // stamps the request's userMobile and searchStatus onto the
                                    // result, so the observer sees which query produced it.
                                    GsonUtils.fromJson(
                                        dataJson.toJSONString(),
                                        DefaultHomeSearchData::class.java
                                    ).apply {
                                        this.searchContent = userMobile
                                        this.searchStatus = searchStatus
                                    }
                                        .also {
                                            homeSearchLiveData.value = it
                                        }
                                }

                                else -> {
                                    messageLiveData.value = "类型错误"
                                }
                            }
                        } catch (e: Exception) {
                            // A payload that fails to parse posts the exception's message, and the
                            // dialog is still dismissed afterwards.
                            messageLiveData.value = e.message
                        }

                    }
                } else {
                    messageLiveData.value = msg ?: ""
                }
                // Every path through onSucc reaches this dismiss, except the two early returns
                // above, which cancel the dialog instead.
                loadingDialog?.let {
                    DialogUtils.dismiss(it)
                }
            }

        }

        SydeZoApi.searchSomething(context!!, json, cb)
    }

    fun deleteSearchHistory(history: String?) {
        // A null, empty or whitespace-only history returns without any request.
        if (history.isNullOrBlank()) return
        // The LiveData itself is handed over, so the response is delivered straight into
        // associateLiveData.
        SydeZoApi.searchByKeywords(history, associateLiveData)
    }
}
