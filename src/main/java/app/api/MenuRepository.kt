/*
 * Loads and saves menu data through the small-oa app API under getHostUrl(). Progress is reported
 * through a caller-supplied loading LiveData rather than a dialog.
 */
package app.api

import com.google.gson.reflect.TypeToken
import androidx.lifecycle.MutableLiveData
import app.net.callback.GenericResponseCallback
import app.util4.ServerConfig
import com.soldalin.menu.bean.MenuData
import http.HttpClient
import com.alibaba.fastjson.JSONObject

/**
 * 数据服务提供实现类（从远程服务器获取数据）
 */
class MenuRepository : ServerConfig() {

    /**
     * Computed on each call, so it follows any change in getHostUrl().
     */
    fun getApiUrl(): String = "${getHostUrl()}/small-oa/app/api"

    /**
     * 加载菜单列表数据
     * @param loading 加载状态
     * @param liveData 异步监听响应体
     */
    fun loadMenu(
        loading: MutableLiveData<Boolean>,
        liveData: MutableLiveData<Result<List<MenuData>>>
    ) {
        // postByType takes the Type captured by MenuTypeToken, because List<MenuData> alone would
        // lose its element type to erasure.
        HttpClient.postByType<List<MenuData>>(
            MenuTypeToken().type,
            "${getApiUrl()}/main-page/menu/v4"
        )
            .setLoading(loading)
            .bindResult(liveData)
    }

    /**
     * 保存常用菜单列表
     * @param json 请求参数
     * @param callback 异步监听响应体
     */
    fun saveMyMenu(
        loading: MutableLiveData<Boolean>,
        json: JSONObject,
        callback: GenericResponseCallback<Any>
    ) {
        HttpClient.postAs<Any>( "${getApiUrl()}/sys-user/address-book/save/myMenu/v2")
            .setBody(json)
            .setLoading(loading)
            .executeResponse(callback)

    }

    /**
     * An empty subclass whose only job is to capture List<MenuData> as a Gson TypeToken for
     * loadMenu.
     */
    class MenuTypeToken : TypeToken<List<MenuData>>() {}
}
