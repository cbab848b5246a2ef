/*
 * Saves the user's menu through MenuRepository and reports the outcome as a Kotlin Result on
 * saveResult. loadData registers nothing, so the screen has to observe saveResult and flagLiveData
 * itself.
 */
package app.ordersystem

import androidx.lifecycle.MutableLiveData
import app.api.MenuRepository
import app.common.mvvm.BaseViewModel
import app.net.callback.GenericResponseCallback
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.soldalin.menu.activity.MenuEditActivity
import com.alibaba.fastjson.JSONObject as JsonObject

class MenuEditPresenter : BaseViewModel<MenuEditActivity>() {
    // 保存结果
    val saveResult = MutableLiveData<Result<String>>()

    // 交给 Repository 更新的标志位
    val flagLiveData = MutableLiveData<Boolean>()


    private val api by lazy { MenuRepository() }

    override fun loadData() {
    }

    /**
     * 保存菜单
     * @param jsonObject 请求体
     */
    fun saveMenu(jsonObject: JsonObject) {
        api.saveMyMenu(
            flagLiveData,
            jsonObject,
            object : GenericResponseCallback<Any>() {
                override fun onSuccess(
                    r: GenericResponse<Any>,
                    data: Any?,
                    msg: String?
                ) {
                    // A missing server message falls back to a fixed success text.
                    saveResult.value = Result.success(msg ?: "保存成功")
                }

                override fun onError(e: Throwable) {
                    // The throwable is passed on whole, and the base onError is not called here.
                    saveResult.value = Result.failure(e)
                }
            }
        )
    }




}
