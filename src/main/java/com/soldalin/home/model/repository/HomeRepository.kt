package com.soldalin.home.model.repository

import net.ellazo.ApiConfig
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.MultiSelectAreaData
import com.ch999.soldalin.base.bean.SalesListData
import com.google.gson.JsonObject
import com.soldalin.home.bean.CalnoNoData
import com.soldalin.home.model.data.HomeHotSaleRankFloor
import com.soldalin.home.model.data.HomeSellerRankFloor
import http.HttpClient

/**
 * Every call here is a suspend function that returns what executeAsync yields. Most paths start
 * from apiBaseUrl, but getCalnoNo uses host. getFloorIndexData sends parameter
 * floorVersion 5 on the v8 path. In both rank requests desc defaults to -1 but is sent as null
 * whenever sortField is null or empty. For example, sortField null with desc 1 still sends desc
 * null. getSalesData sends areaId and areaIds as separate params.
 */
class HomeRepository : ApiConfig() {

    /**
     * 获取首页楼层
     */
    suspend fun getFloorIndexData() = HttpClient
        .postAs(HomeFloorBean::class.java, apiBaseUrl + "/main-page/floor/v8")
        .setQuery("floorVersion", 5)
        .executeAsync()

    /**
     * 获取不缓存的楼层数据
     */
    suspend fun getNoCacheFloorData() = HttpClient
        .postAs(JsonObject::class.java, apiBaseUrl + "/main-page/no-cache/v8")
        .executeAsync()

    /**
     * 获取销售数据
     */
    suspend fun getSalesData(
        areaId: String?, areaIds: List<String>?, startTime: String?, endTime: String?
    ): Result<SalesListData> =
        HttpClient
            .postAs(SalesListData::class.java, apiBaseUrl + "/main-page/data-overview/v1")
            .setParam("areaId", areaId)
            .setParam("areaIds", areaIds)
            .setParam("startTime", startTime)
            .setParam("endTime", endTime)
            .executeAsync()

    /**
     * 销售人员排行榜
     */
    suspend fun getSellerRank(
        monthType: Int, sortField: String? = null, desc: Int? = -1
    ) = HttpClient
        .postAs(HomeSellerRankFloor::class.java, apiBaseUrl + "/main-page/shoppers-top/v2")
        .setBody(
            mapOf<String, Any?>(
                "monthType" to monthType,
                "sortField" to sortField,
                // 没有排序字段时不传排序方式
                "desc" to if (sortField.isNullOrEmpty()) null else desc
            )
        )
        .executeAsync()

    /**
     * 热销机型的排行榜
     */
    suspend fun getHotSaleRank(
        monthType: Int, sortField: String? = null, desc: Int? = -1
    ) = HttpClient
        .postAs(HomeHotSaleRankFloor::class.java, apiBaseUrl + "/main-page/hot-sale-phone-top/v2")
        .setBody(
            mapOf<String, Any?>(
                "monthType" to monthType,
                "sortField" to sortField,
                // 没有排序字段时不传排序方式
                "desc" to if (sortField.isNullOrEmpty()) null else desc
            )
        )
        .executeAsync()

    /**
     * 获取区域列表
     */
    suspend fun getArea() = HttpClient
        .getAs(MultiSelectAreaData::class.java, apiBaseUrl + "/stat/area/v1")
        .executeAsync()

    /**
     * 获取金点子入口数据
     */
    suspend fun getCalnoNo() = HttpClient
        .getAs(CalnoNoData::class.java, host + "/small-oa/evaluate/complaint-suggestion/getAppCalnoNoConfig/v1")
        .executeAsync()
}
