/*
 * ViewModel for the fixed-asset activity. fetchScreen, fetchCheckDialogSetting and checkAsset pass
 * a LiveData to the repository, which fills it with a Result; the activity reads that through the
 * matching getter and observes it. commitAsset instead reports back through the view's
 * notifyRefresh. loadData does nothing, so the activity must trigger each call itself. The
 * repository is created lazily on first use.
 */
package app.fixedasset

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.net.callback.GenericResponseCallback
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.google.gson.JsonObject
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetListScreenData
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetSettingData
import com.soldalin.inventory.funcmodule.fixedassets.model.repository.FixedAssetRepository
import com.soldalin.inventory.funcmodule.fixedassets.view.activity.FixedAssetActivity

/**
 * 固定资产 Activity Presenter
 *
 * 继承 [BaseViewModel]，负责 checkFixedAsset / commitFixedAsset /
 * getFixedAssetScreen / getCheckDialogSetting 四个 API 调用
 *
 * 结果写入可观察的数据对象，供 View 观察
 */
class FixedAssetActivityPresenter : BaseViewModel<FixedAssetActivity>() {

    // 筛选页数据
    private var screenData: MutableLiveData<Result<FixedAssetListScreenData>> =
        MutableLiveData<Result<FixedAssetListScreenData>>()

    // checkFixedAsset 验证结果
    private var checkResult: MutableLiveData<Result<Any>> = MutableLiveData<Result<Any>>()

    /**
     * Holds the check dialog's configuration, filled by fetchCheckDialogSetting.
     */
    private var settingData =
        MutableLiveData<Result<FixedAssetSettingData>>()

    // 延迟初始化 Repository，仅在需要时创建
    private val repository: FixedAssetRepository by lazy { FixedAssetRepository() }

    override fun loadData() {
        // 不自动加载，由 Activity 控制调用时机
    }

    // ==================== 供 Activity 观察的数据 ====================

    /**
     * 获取筛选页数据（供 Activity 观察）
     */
    fun getScreenData(): MutableLiveData<Result<FixedAssetListScreenData>> {
        // The same instance is returned on every call, so an observer registered once sees every
        // later fetchScreen result.
        return screenData
    }

    /**
     * 获取检查对话框配置参数
     */
    fun getSettingData(): MutableLiveData<Result<FixedAssetSettingData>> {
        return settingData
    }

    /**
     * 获取验证结果（供 Activity 观察）
     */
    fun getCheckResult(): MutableLiveData<Result<Any>> {
        return checkResult
    }

    // ==================== API 调用方法 ====================

    /**
     * 获取筛选页数据
     */
    fun fetchScreen() {
        repository.getFixedAssetScreen(screenData)
    }

    /**
     * 获取检查对话框配置
     */
    fun fetchCheckDialogSetting() {
        repository.getCheckDialogSetting(settingData)
    }

    /**
     * 验证固定资产
     * @param barCode 条码
     */
    fun checkAsset(barCode: String) {
        // Every check writes into the same checkResult, so observers only see the latest value.
        repository.checkFixedAsset(barCode, checkResult)
    }

    /**
     * 提交固定资产盘点状态
     * @param id        资产ID
     * @param usestate  使用状态值
     * @param withState 是否携带 usestate
     */
    fun commitAsset(id: String?, usestate: Int, withState: Boolean) {
        // A null or empty id returns silently: no request is sent and notifyRefresh is never
        // called.
        if (id.isNullOrEmpty()) {
            return
        }

        val json = JsonObject()
        // With id "A1", usestate 2 and withState true, the body is {"usestate":2,"id":"A1"}. With
        // withState false, it is just {"id":"A1"}.
        if (withState) {
            json.addProperty("usestate", usestate)
        }
        json.addProperty("id", id)

        repository.commitFixedAsset(json, object : GenericResponseCallback<Any>() {
            override fun onSuccess(
                result: GenericResponse<Any>,
                data: Any?,
                resultMessage: String?
            ) {
                // If the view is already gone, the outcome is dropped. A null server message falls
                // back to "盘点成功".
                view?.notifyRefresh(true, resultMessage ?: "盘点成功")
            }

            override fun onError(e: Throwable) {
                // An exception without a message is reported as "请求失败".
                view?.notifyRefresh(false, e.message ?: "请求失败")
            }
        })
    }
}
