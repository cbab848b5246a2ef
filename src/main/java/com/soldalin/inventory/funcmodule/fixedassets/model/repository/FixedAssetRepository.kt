/*
 * Wraps six fixed-asset check endpoints behind one repository. Each method builds an HttpClient
 * request against getBaseUrl() and returns its result in one of three ways: a NoOpCallback through
 * executeAsync, a GenericResponseCallback through executeResponse, or a MutableLiveData through
 * bindResult. The methods share no state, so they can be called in any order. The two lookups that
 * block the screen also attach a loading dialog.
 */
package com.soldalin.inventory.funcmodule.fixedassets.model.repository

import androidx.lifecycle.MutableLiveData
import app.net.callback.GenericResponseCallback
import app.net.callback.NoOpCallback
import com.google.gson.JsonObject
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetListData
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetListScreenData
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetProductListData
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetSettingData
import app.util4.ServerConfig
import http.HttpClient
import app.base.network.withLoadingDialog

/**
 * Extends ServerConfig only to inherit getBaseUrl(), so every endpoint follows the configured
 * server.
 */
class FixedAssetRepository : ServerConfig() {

    /** 获取固定资产 */
    fun getFixedAssetList(map: Map<String, Any?>, callback: NoOpCallback<FixedAssetListData> ){
        // The filter map goes in as the POST body unchanged. Null values are allowed by the type.
        HttpClient.postAs(FixedAssetListData::class.java,getBaseUrl() + "/property/property-check/list/v3")
            .setBody(map)
            .executeAsync(callback)
    }

    /** 获取盘点弹窗设置 */
    fun getCheckDialogSetting(liveData: MutableLiveData<Result<FixedAssetSettingData>>){
        // A plain GET with no parameters, whose parsed result is posted into the caller's
        // LiveData.
        HttpClient.getAs(FixedAssetSettingData::class.java,getBaseUrl() + "/property/property-check/useStatus/switch/v1")
            .bindResult(liveData)
    }

    /** 固定资产盘点 */
    fun commitFixedAsset(json: JsonObject, callback: GenericResponseCallback<Any> ){
        // Takes a JSON body rather than a map. executeResponse hands the whole response to the
        // callback (a GenericResponseCallback), not a LiveData.
        HttpClient.postAs(Any::class.java,getBaseUrl() + "/property/property-check/check/v1")
            .setBody(json)
            .executeResponse(callback)
    }

    /** 获取固定资产筛选选项 */
    fun getFixedAssetScreen(liveData: MutableLiveData<Result<FixedAssetListScreenData>>){
        HttpClient.getAs(FixedAssetListScreenData::class.java,getBaseUrl() + "/property/property-check/check/type")
            .bindResult(liveData)
    }


    /** 检查固定资产是否已报废 */
    fun checkFixedAsset(barcode: String, liveData: MutableLiveData<Result<Any>>){
        // The barcode is sent as the "id" query parameter. Typing the response as Any means no
        // specific model is parsed from it.
        HttpClient.getAs(Any::class.java,getBaseUrl() + "/property/property-check/check-asset-scraped/v1")
            .setQuery("id", barcode)
            .withLoadingDialog()
            .bindResult(liveData)
    }

    /** 获取固定资产分类树 */
    fun getFixedAssetProduct(liveData: MutableLiveData<Result<FixedAssetProductListData>>){
        // Loads the whole category tree in one call, with no query parameters.
        HttpClient.getAs(FixedAssetProductListData::class.java,getBaseUrl() + "/property/property-category/categoryTree/v1")
            .withLoadingDialog()
            .bindResult(liveData)
    }

}
