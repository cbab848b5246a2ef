/*
 * Drives the cutting-film screen. Keyword searches, film lookups, hot-product loads and
 * submissions go through TalnoLiaRepository, while Wi-Fi tests and cutting-way lookups go through
 * LannoTecRepository. Each callback becomes a value on one of five LiveData fields. loadData ties
 * those fields to the attached activity's handler methods, so results reach the screen only after
 * loadData has run with a view present. Calls that use TalnoLiaRepository need attachContext
 * first; the LannoTecRepository calls do not, because that repository is built lazily on first
 * use.
 */
package app.ordersystem

import errors.ErrorReporter
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.api.LannoTecRepository
import app.talnolia.TalnoLiaRepository
import app.net.callback.GenericResponseCallback
import app.net.callback.NoOpCallback
import callback2.JsonParser
import com.ch999.device.cut.model.bean.LannoTecWayBean
import com.ch999.device.cut.model.bean.LannoTecWayData
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.google.gson.Gson
import com.soldalin.menu.activity.lannotec.CuttingFilmActivity
import com.soldalin.menu.bean.CutBean
import com.soldalin.menu.bean.CutHotNetData
import com.soldalin.menu.bean.CuttingFilmData
import okhttp3.Call
import com.alibaba.fastjson.JSONObject as JsonObject
import storage.SpHelper

/**
 * ViewModel for the cutting-film screen. attachContext must run before searchCutBeans,
 * fetchCuttingFilms, fetchHotNetData or submitLannoTec, or the lateinit fields throw.
 */
class CuttingFilmPresenter : BaseViewModel<CuttingFilmActivity>() {

    private lateinit var context: Context
    private val cutApi: LannoTecRepository by lazy { LannoTecRepository() }
    private lateinit var dataControl: TalnoLiaRepository
    /**
     * Updated only by a successful loadLannoTecWays response; stays false until one arrives.
     */
    var showNormalModelButton = false

    private var hotNetData = MutableLiveData<Resource<CutHotNetData>>()
    private var cutBeans = MutableLiveData<Resource<List<CutBean>>>()
    private var cuttingFilms = MutableLiveData<Resource<List<CuttingFilmData>>>()
    private var submitResult = MutableLiveData<Resource<String>>()

    override fun loadData() {
        // Each call registers a fresh set of observers with the view as lifecycle owner, so
        // calling it twice delivers every result twice. With no view attached, nothing is
        // registered.
        view?.let { view ->
            hotNetData.observe(view) { view.onHotNetResult(it) }
            cutBeans.observe(view) { view.onAssociationResult(it) }
            cuttingFilms.observe(view) { view.onCuttingFilmResult(it) }
            submitResult.observe(view) { view.onStringResult(it) }
            // Uses Kotlin's Result rather than Resource, so onWayListLoaded receives either the
            // device list or the throwable itself.
            filmWaysLiveData.observe(view) { result ->
                view.onWayListLoaded(result)
            }
        }
    }
    fun testWifiLannoTec(imeiId: Int, screenId: String?) {
        JsonObject().apply {
            put("id", imeiId)
            put("screenId", screenId)
            put("isTest", false)
        }.let { jsonObject ->
            cutApi.wifiLannoTecTest(jsonObject, object : GenericResponseCallback<Any>() {
                override fun onSuccess(genericResponse: GenericResponse<Any>, result: Any?, message: String?) {
                    // A missing server message falls back to a fixed success text.
                    submitResult.value = Resource.success(message ?: "切膜成功")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Unlike the TalnoLia callbacks, an exception without a message still posts an
                    // error, with empty text.
                    submitResult.value = Resource.error(e.message ?: "")
                }
            })
        }
    }

    fun searchCutBeans(keyWord: String) {
        dataControl.queryProductsByKeyword(context, keyWord,
                object : JsonResponseValidator<List<CutBean>>(context, JsonParser()) {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        // The elvis return leaves the callback when the exception has no message,
                        // so cutBeans keeps its old value and the screen gets no error update.
                        cutBeans.value = Resource.error(e.message ?: return)
                    }

                    override fun onSucc(response: Any?, t: String?, errorMsg: String?, id: Int) {
        // The cast checks only that the object is a List; element types are erased, so a wrong
        // element type shows up only when items are read.
        response as List<CutBean>
                        cutBeans.value = Resource.success(response)
                    }
                })
    }

    fun fetchCuttingFilms(productId: String, productName: String, imei: String) {
        dataControl.fetchTalnoLiaProducts(context, productId, productName, imei,
                object : JsonResponseValidator<List<CuttingFilmData>>(context, JsonParser()) {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        // Same as searchCutBeans: an exception with no message produces no update.
                        cuttingFilms.value = Resource.error(e.message ?: return)
                    }

                    override fun onSucc(response: Any?, t: String?, errorMsg: String?, id: Int) {
        response as List<CuttingFilmData>
                        cuttingFilms.value = Resource.success(response)
                    }
                })
    }

    fun fetchHotNetData(area: String) {
        dataControl.fetchHotAndNewProducts(context, area,
                object : JsonResponseValidator<CutHotNetData>(context, JsonParser()) {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        hotNetData.value = Resource.error(e.message ?: return)
                    }

                    override fun onSucc(response: Any?, t: String?, errorMsg: String?, id: Int) {
        // Throws ClassCastException inside the callback if the parsed object is not a
        // CutHotNetData.
        response as CutHotNetData
                        hotNetData.value = Resource.success(response)
                    }
                })
    }

    fun attachContext(context: Context) {
        // Calling this again replaces both the context and the repository with ones built from the
        // new context.
        this.context = context
        dataControl = TalnoLiaRepository(context)
    }

    fun submitLannoTec(json: String) {
        dataControl.pushContent(context, json,
                object : JsonResponseValidator<Any>(context, JsonParser()) {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        submitResult.value = Resource.error(e.message ?: return)
                    }

                    override fun onSucc(response: Any, t: String?, errorMsg: String?, id: Int) {
                        // The response body is ignored; every success posts the same fixed text.
                        submitResult.value = Resource.success("提交成功")
                    }
                })
    }

    private val filmWaysLiveData = MutableLiveData<Result<List<LannoTecWayBean>?>>()

    fun loadLannoTecWays(partNo: String?) {
        // Reads the area stored as JSON under sp_key_area, or null when nothing is stored.
        val areaJson = SpHelper.getString("sp_key_area", null)
        val areaCode: String = try {
            Gson().fromJson(
                areaJson,
                AreaBean.AreaData::class.java
            ).code
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
            ""
        }
        cutApi.queryLannoTecWay(areaCode, partNo, object : NoOpCallback<LannoTecWayData>() {
            override fun onSuccess(data: LannoTecWayData) {
                super.onSuccess(data)
                // deviceList may be null, which the nullable element type of filmWaysLiveData
                // allows.
                filmWaysLiveData.value = Result.success(data.deviceList)
                showNormalModelButton = data.showNormalModelButton
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failure leaves showNormalModelButton at its previous value.
                filmWaysLiveData.value = Result.failure(e)
            }

        })
    }



}
