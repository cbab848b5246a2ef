/*
 * Sends location requests for a store area against the AppConfig.moaUrl base and hands each
 * request's outcome to a caller-supplied MutableLiveData through bindResult. The two GET methods
 * decode their responses into typed beans. The POST method sends a fastjson object as its body.
 * The class keeps no state of its own between calls, so the methods need no particular call order.
 */
package com.ch999.soldalin.store.location.model.repository

import net.ellazo.ApiConfig
import androidx.lifecycle.MutableLiveData
import com.ch999.soldalin.store.location.model.bean.LocationDistanceData
import com.ch999.soldalin.store.location.model.bean.StoreLocationInfo
import com.alibaba.fastjson.JSONObject as JsonObject
import http.HttpClient
import app.common.AppConfig

class StoreLocationRepository: ApiConfig() {

    fun getLocationDistance(
        areaCode: String,
        areaId: String?,
        latitude: String,
        longitude: String,
        liveData: MutableLiveData<Result<LocationDistanceData>>
    ) {
        // areaId is nullable and goes to setParam as given next to areaCode; latitude and
        // longitude are passed as strings, not numbers.
        HttpClient.getAs(
            LocationDistanceData::class.java,
            "${AppConfig.moaUrl}/small-oa/sys/area-info/getAreaPositionDistance/v1"
        )
            .setParam("areaCode", areaCode)
            .setParam("areaId", areaId)
            .setParam("latitude", latitude)
            .setParam("longitude", longitude)
            .bindResult(liveData)
    }

    fun getStoreInfo(areaCode: String, areaId: String?, liveData: MutableLiveData<Result<StoreLocationInfo>>) {
        HttpClient.getAs(
            StoreLocationInfo::class.java,
            "${AppConfig.moaUrl}/small-oa/sys/area-info/getAreaPositionInfoByCode/v1"
        )
            .setParam("areaCode", areaCode)
            .setParam("areaId", areaId)
            .bindResult(liveData)
    }

    fun submitLocation(jsonObj: JsonObject, liveData: MutableLiveData<Result<Any>>) {
        // The response is requested as Any, so no typed bean is produced for the submit result.
        HttpClient.postAs(
            Any::class.java, "${AppConfig.moaUrl}/small-oa/sys/area-info/submitPosition/v1")
            .setBody(jsonObj)
            .bindResult(liveData)
    }
}
