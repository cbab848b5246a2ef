/*
 * Requests one page of after-sales orders: the caller's map becomes the GET parameters, and the
 * parsed MyFilmPageData result is delivered through the supplied LiveData.
 */
package app.oa.api

import androidx.lifecycle.MutableLiveData
import app.common.AppConfig
import com.ch999.soldalin.user.bean.MyFilmPageData
import http.HttpClient

class AfterServiceOrderApi {
    fun getBaseUrl(): String {
        // The base has no trailing slash, so any path appended to it must start with one.
        return AppConfig.moaUrl + "/small-oa/order"
    }

    /**
     * 获取售后订单列表
     */
    fun loadOrdersByType(map: Map<String, Any?>, liveData: MutableLiveData<Result<MyFilmPageData>>) {
        HttpClient.getAs(MyFilmPageData::class.java, getBaseUrl() + "/after-services-buy/list-by-type/app/v1")
            .setParams(map)
            .bindResult(liveData)
    }
}
