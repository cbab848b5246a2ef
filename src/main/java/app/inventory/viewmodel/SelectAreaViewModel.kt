/*
 * Loads selectable areas and saves the chosen default area for SelectAreaActivity, posting each
 * network callback into one of two LiveData streams that the activity observes. attachContext must
 * run before loadAreas or loadCurrentArea, because both read the lateinit context for the request
 * and for its response validator. loadData must run while view is set, or no observer ever
 * receives the posted results. postValue is used throughout, so the callbacks may fire on any
 * thread.
 */
package app.inventory.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.network.OaApi
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.inventory.control.InventoryControl
import app.ui4.LoadingDialog
import callback2.JsonParser
import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.bean.CurrentAreaResultBean
import com.soldalin.inventory.activity.SelectAreaActivity
import com.soldalin.inventory.bean.AreaData
import com.soldalin.inventory.bean.AreaListBean
import okhttp3.Call

/**
 * 选择区域页的 ViewModel。
 */
class SelectAreaViewModel : BaseViewModel<SelectAreaActivity>() {

    /**
     * Set only by attachContext, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var mContext: Context
    private var areaManager: LoadingDialog? = null

    private val areaListLiveData = MutableLiveData<Resource<MutableList<AreaListBean>>>()
    private val areaResultLiveData = MutableLiveData<Resource<Any>>()

    /**
     * 注入 `Context` 并创建 [LoadingDialog]。
     */
    fun attachContext(context: Context) {
        this.mContext = context
        // The dialog is built from the same context, so a second attachContext call replaces it.
        this.areaManager = LoadingDialog(this.mContext)
    }

    /**
     * 订阅区域列表与保存结果，回调给 Activity。
     */
    override fun loadData() {
        // The observers are bound to the activity's lifecycle, and each call to loadData registers
        // another pair.
        view?.let { activity ->
            areaListLiveData.observe(activity) {
                activity.onAreaListLoaded(it)
            }
            areaResultLiveData.observe(activity) {
                activity.onCurrentAreaLoaded(it)
            }
        }
    }

    /**
     * 按类型请求可选区域列表。
     */
    fun loadAreas(type: Int) {
        // For type 2 the request body is {"type":2}.
        val data = JSONObject().also {
            it["type"] = type
        }.toJSONString()
        InventoryControl.getAreaWithOrganization(
            mContext,
            data,
            object : JsonResponseValidator<AreaData?>(mContext, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // Every exception reaches the observer; without a message its text is used.
                    areaListLiveData.postValue(Resource.error(e.message ?: e.toString()))
                }

                override fun onSucc(
                    response: Any,
                    extra: String?,
                    extraMsg: String?,
                    id: Int
                ) {
                    (response as? AreaData)?.let { areaData ->
                        areaData.areaData?.let { list ->
                            areaListLiveData.postValue(Resource.success(list.toMutableList()))
                        }
                    }
                }
            }
        )
    }

    /**
     * 提交选中的区域，结果写入 [areaResultLiveData]。
     */
    fun loadCurrentArea(areaId: String) {
        OaApi.setDefaultArea(
            mContext,
            areaId,
            object : JsonResponseValidator<CurrentAreaResultBean?>(mContext, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    (e.message ?: e.toString()).let { areaResultLiveData.postValue(Resource.error(it)) }
                }

                override fun onSucc(
                    response: Any,
                    extra: String?,
                    extraMsg: String?,
                    id: Int
                ) {
                    // The response is posted as Any without a type check. Casting is left to
                    // onCurrentAreaLoaded.
                    areaResultLiveData.postValue(Resource.success(response))
                }
            }
        )
    }
}
