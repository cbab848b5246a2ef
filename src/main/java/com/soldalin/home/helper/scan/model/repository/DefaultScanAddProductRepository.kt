/*
 * Wraps the scan-and-add order endpoints in suspend calls that return a Kotlin Result instead of
 * throwing. Each method appends a fixed path to the inherited getBaseUrl, builds a POST or GET
 * through HttpClient and awaits executeAsync. Product search adjusts the parsed list before
 * returning it. Member lookup by code chains into the phone-number lookup, so two requests give
 * one Result. Order submission sends the current area from AreaBean with the chosen member and the
 * scanned details.
 */
package com.soldalin.home.helper.scan.model.repository

import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.CaptureProductInfoData
import com.ch999.soldalin.base.bean.CaptureProductListData
import com.soldalin.home.helper.scan.model.data.ScanAddOrderResultData
import com.soldalin.home.helper.scan.model.data.ScanAddProductData
import com.soldalin.home.helper.scan.model.data.SearchMemberByMemberCodeData
import com.soldalin.home.helper.scan.model.data.SearchMemberData
import com.soldalin.home.helper.scan.model.data.SearchMemberResultData
import app.util4.ServerConfig
import http.HttpClient

class DefaultScanAddProductRepository: ServerConfig() {

    /**
     * Posts the scanned details against an existing order and passes the response back unchanged,
     * including any failure.
     */
    suspend fun addProductToOrder(orderId: String, data: List<ScanAddProductData>): Result<ScanAddOrderResultData> {
        val baseUrl = getBaseUrl()
        val url = "$baseUrl/order/scan/add/v2"
        val httpConfig = HttpClient.postAs(ScanAddOrderResultData::class.java, url).setParam("orderId", orderId)
            .setParam("details", data)
        return httpConfig.executeAsync()
    }

    /**
     * The response is parsed as CaptureProductListData, but only its productVoList is returned; a
     * null list gives a successful null.
     */
    suspend fun getProductListData(searchKey: String, areaId: String, distribution: Boolean): Result<MutableList<CaptureProductInfoData>?> {
        val baseUrl = getBaseUrl()
        val url = "$baseUrl/order/scan/product/search/v1"
        val httpConfig = HttpClient.postAs(CaptureProductListData::class.java, url)
            .setParam("searchKey", searchKey)
            .setParam("areaId", areaId)
            .setParam("distribution", distribution)
        val result = httpConfig.executeAsync()
        // getOrThrow rethrows a request failure inside runCatching, so it comes back as a failed
        // Result; the loop changes the fetched items in place.
        return kotlin.runCatching {
            // each product starts at one piece, gifts at their configured count
            result.getOrThrow().productVoList?.toMutableList()?.apply {
                forEach {
                    it.counts = 1
                    it.giftVoList?.forEach { gift ->
                        gift.counts = gift.giftCount
                    }
                }
            }
        }
    }

    suspend fun searchMemberByMemberCode(code: String): Result<SearchMemberResultData> {
        val baseUrl = getBaseUrl()
        val url = "$baseUrl/identification-code/get-user/v1"
        val httpConfig = HttpClient.getAs(SearchMemberByMemberCodeData::class.java, url)
            .setQuery("code", code)
        val resultA = httpConfig.executeAsync()
        // Returns the first request's exception directly, so the phone lookup is never sent after
        // a failed code lookup.
        if (resultA.isFailure) {
            return Result.failure(resultA.exceptionOrNull()!!)
        } else {
            // the member code resolves to a phone number, which is then used for the member lookup
            return kotlin.runCatching {
                val phoneNumber = resultA.getOrThrow().phoneNumber
                // A null phone number is sent as an empty string instead of stopping here, so the
                // customer endpoint decides the outcome.
                searchMemberByPhoneNumber(phoneNumber.orEmpty()).getOrThrow()
            }
        }
    }

    suspend fun searchMemberByPhoneNumber(phoneNumber: String): Result<SearchMemberResultData> {
        val baseUrl = getBaseUrl()
        val url = "$baseUrl/customer/detail/v1"
        val httpConfigA = HttpClient.getAs(SearchMemberResultData::class.java, url)
            .setQuery("phoneNumber", phoneNumber)
        return httpConfigA.executeAsync()
    }

    /**
     * The flag is sent as 1 or 0, and areaId is null when AreaBean has no current area.
     */
    suspend fun submitOrder(uerInfo: SearchMemberData, isIdentificationCodeAdd: Boolean, data: List<ScanAddProductData>): Result<ScanAddOrderResultData> {
        val baseUrl = getBaseUrl()
        val url = "$baseUrl/order/scan/submit/v2"
        val httpConfig = HttpClient.postAs(ScanAddOrderResultData::class.java, url)
            .setParam("order", mutableMapOf(
                Pair("userId", uerInfo.id),
                Pair("areaId", AreaBean.getArea()?.code),
                Pair("isIdentificationCodeAdd", if(isIdentificationCodeAdd) 1 else 0),
            ))
            .setParam("details", data)
        return httpConfig.executeAsync()
    }

}
