/*
 * Builds the home screen's floor list in two stages and pushes each stage to HomeFragment through
 * mFloorData. getIndexFloorData fetches the floor layout, stores it in floorBean, emits it, and
 * only then calls getNoCacheData. handlerData then patches each floor in place from the matching
 * section of the second response and emits the same object again. The same response may carry a
 * window.oaUp entry, which stores the watermark flag in preferences and can open UpdateApkActivity
 * once per instance when its version is newer than the running one.
 */
package com.soldalin.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ch999.View.MDProgressDialog
import com.ch999.soldalin.base.bean.DoorProfits
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.PcLogin
import com.ch999.soldalin.base.bean.SalesData
import com.ch999.soldalin.base.bean.Window
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.utils.SoldalinTools
import com.ch999.soldalin.base.vew.activity.UpdateApkActivity
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseObserverData.Companion.obtainFailData
import com.ch999.soldalin.base.viewmodel.BaseObserverData.Companion.obtainSuccData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soldalin.home.control.HomeControl
import com.soldalin.home.fragment.HomeFragment
import callback2.JsonParser
import config.PreferencesProcess
import okhttp3.Call

class HomeViewModel : BaseViewModel<HomeFragment>() {

    /**
     * Kept in the companion object, so every HomeViewModel instance shares this one value.
     */
    companion object {
        /**
         * 中间突出模块的屏幕的索引
         */
        var mMenuSelectIndex = 0
    }

    private val mFloorData = MutableLiveData<BaseObserverData<HomeFloorBean>>()
    private var mContext: Context? = null
    private var mProgressDialog: MDProgressDialog? = null

    /**
     * 更新弹框只弹一次
     */
    private var isFirstUpdate = true
    override fun observeLiveData() {
        mViewInstance?.apply {
            mFloorData.observe(this, object : Observer<BaseObserverData<HomeFloorBean>> {
                override fun onChanged(result: BaseObserverData<HomeFloorBean>) {
                    // Both success and failure results go to setFloorIndex, which can fire twice
                    // per load: once for the layout and again after the second response is merged.
                    mViewInstance?.setFloorIndex(result)
                }
            })
        }
    }

    fun initViewModel(context: Context) {
        mContext = context

        mProgressDialog = MDProgressDialog(mContext)
    }

    /**
     * This is the object handlerData mutates and re-emits, so it must already be set when the
     * second response arrives.
     */
    private var floorBean: HomeFloorBean? = null
    fun getIndexFloorData() {
        HomeControl.getIndexFloorData(mContext!!, object : ResultCallback<HomeFloorBean>(mContext, JsonParser()) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                e.message?.let {
                    mFloorData.value = obtainFailData(it)
                }
            }

            override fun onSucc(result: Any, extra: String?, forward: String?, id: Int) {
                floorBean = result as HomeFloorBean
                mFloorData.value = obtainSuccData(floorBean!!)
                // The second request starts only after floorBean is stored, since handlerData does
                // nothing while floorBean is null.
                getNoCacheData()
            }

        })
    }

    /**
     *  获取非缓存
     */
    fun getNoCacheData() {
        HomeControl.getNoCacheData(mContext!!, object : ResultCallback<JSONObject>(mContext, JsonParser()) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                e.message?.let {
                    // A failure here emits failure data after the layout was already emitted as a
                    // success.
                    mFloorData.value = obtainFailData(it)
                }
            }

            override fun onSucc(result: Any, extra: String?, forward: String?, id: Int) {
                handlerData(result as JSONObject)
            }

        })
    }

    /**
     * 处理非缓存数据，按楼层的关联字段更新楼层
     */
    private fun handlerData(jsonObject: JSONObject?) {
        if (floorBean == null || jsonObject == null) {
            return
        }
        // With a null or empty floor list, nothing is re-emitted and the window/update block below
        // is skipped as well.
        if (floorBean?.floor != null && !floorBean?.floor?.isEmpty()!!) {
            val floors: List<HomeFloorBean.Floor?> = floorBean?.floor!!
            for (floor in floors) {
                floor ?: continue
                val associated = floor.associated
                // Each floor's associated value is used as a key into the response: a floor whose
                // associated value is "salesData" is patched from jsonObject["salesData"], while a
                // floor with no matching key keeps its current fields.
                if (!jsonObject.containsKey(associated)) {
                    continue
                }
                changeFloorData(floor, jsonObject.getJSONObject(floor.associated), associated)
            }
            mFloorData.value = obtainSuccData(floorBean!!)
            if (jsonObject.containsKey("window")) {
                val up = JSON.parseObject(jsonObject.getJSONObject("window").getString("oaUp"), Window.OaUp::class.java)
                // The watermark flag is saved whenever oaUp parses, whether or not its update flag
                // is set.
                up?.let { PreferencesProcess.putBoolean("sp_key_have_water_mark", it.haveWaterMark) }
                if (up != null && up.getFlag()) {
                    val hasNew = SoldalinTools.parseStrVersionCodeToDouble(up.getVersionCode()) > SoldalinTools.parseStrVersionCodeToDouble(SoldalinTools.currentVersionName(mContext!!))
                    // isFirstUpdate belongs to this instance, so repeated loads open the update
                    // screen at most once per view model.
                    if (isFirstUpdate && hasNew) {
                        isFirstUpdate = false
                        UpdateApkActivity.start(mContext!!, up)
                    }
                }
            }


        }


    }

    private fun changeFloorData(
            floor: HomeFloorBean.Floor?,
            jsonObject: JSONObject?,
            associated: String?
    ) {
        // An absent or empty section only sets flag to false; all other fields keep their earlier
        // values.
        if (jsonObject == null || jsonObject.isEmpty()) {
            floor?.flag = false
            return
        }
        (jsonObject["content"] as String?)?.let {
            if (it.isNotEmpty()) {
                floor?.content = it
            }
        }
        // contentLabel is always replaced: when the key is absent, the Kotlin null becomes the
        // string "null", which Gson parses to null, clearing the list.
        floor?.contentLabel = Gson().fromJson(jsonObject["contentLabel"].toString(), object : TypeToken<List<HomeFloorBean.Floor.ContentLabelBean>?>() {}.type)
        (jsonObject["flag"] as Boolean?)?.let { floor?.flag = it }
        (jsonObject["image"] as String?)?.let {
            if (it.isNotEmpty()) {
                floor?.image = it
            }
        }
        (jsonObject["link"] as String?)?.let {
            if (it.isNotEmpty()) {
                floor?.link = it
            }
        }
        (jsonObject["title"] as String?)?.let {
            if (it.isNotEmpty()) {
                floor?.title = it
            }
        }
        // Without a custom object, customItem keeps its earlier value.
        val customJson = jsonObject["custom"] as JSONObject? ?: return
        // Both shoppersTop and doorProfits parse into DoorProfits.Custom; any other associated
        // value leaves customItem unchanged.
        when (associated) {
            "shoppersTop" -> {
                val custom = Gson().fromJson(customJson.toString(), DoorProfits.Custom::class.java)
                floor?.customItem = custom
            }
            "pcLogin" -> {
                val custom = Gson().fromJson(customJson.toString(), PcLogin.CustomX::class.java)
                floor?.customItem = custom
            }
            "doorProfits" -> {
                val custom = Gson().fromJson(customJson.toString(), DoorProfits.Custom::class.java)
                floor?.customItem = custom
            }
            "salesData" -> {
                val custom = Gson().fromJson(customJson.toString(), SalesData.CustomXX::class.java)
                floor?.customItem = custom
            }
        }
    }
}
