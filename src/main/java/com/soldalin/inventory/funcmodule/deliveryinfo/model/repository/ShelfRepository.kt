package com.soldalin.inventory.funcmodule.deliveryinfo.model.repository

import androidx.lifecycle.MutableLiveData
import app.area.AreaCodeProvider
import com.soldalin.inventory.funcmodule.deliveryinfo.model.FenriNexInfoOrderData
import com.soldalin.inventory.funcmodule.deliveryinfo.model.ShelfPjtDeliveryInfoOrderData
import http.HttpClient
import request.HttpRequest
import app.util4.ServerConfig

open class ShelfRepository : ServerConfig() {

    /**
     * storeId always comes from the area code. It is sent as a parameter pair when the request
     * already carries pairs, otherwise as a query parameter.
     */
    private fun <T> HttpRequest<T>.withStoreId(): HttpRequest<T> {
        return ((this as? net.rentarex.HttpRequest)?.body as? Map<*, *>)?.let { setParam("storeId", AreaCodeProvider.getAreaCode()) }
            ?: setQuery("storeId", AreaCodeProvider.getAreaCode())
    }

    private suspend fun <T> HttpRequest<T>.withStoreIdAndAwaitResult(): Result<T> {
        return withStoreId().awaitResult()
    }

    /**
     * The goods number is sent as a query parameter. The pjt response type is converted to the shared order
     * data with map(), and failures pass through unchanged.
     */
    suspend fun requestPjtOrderInfo(productNumber: String?): Result<FenriNexInfoOrderData> =
        HttpClient.getAs(ShelfPjtDeliveryInfoOrderData::class.java, "${getBaseUrl()}/recover/pop/pjt-bag/getByGoodsNo/v1")
            .setQuery("goodsNo", productNumber)
            .withStoreIdAndAwaitResult()
            .map { it.map() }

    fun bindPjtSealedPackage(
        result: MutableLiveData<Result<Any>>,
        productNumber: String,
        sealedPackageNumber: String,
    ) {
        // The outcome is delivered into the given holder rather than returned. Unbind below sends
        // the same goodsNo and bagNo fields.
        HttpClient.postAs(Any::class.java, "${getBaseUrl()}/recover/pop/pjt-bag/bind/bag/v1")
            .setParam("goodsNo", productNumber)
            .setParam("bagNo", sealedPackageNumber)
            .withStoreId()
            .bindResult(result)
    }

    fun unbindPjtSealedPackage(
        result: MutableLiveData<Result<Any>>,
        productNumber: String,
        sealedPackageNumber: String,
    ) {
        HttpClient.postAs(Any::class.java, "${getBaseUrl()}/recover/pop/pjt-bag/unbind/bag/v1", )
            .setParam("goodsNo", productNumber)
            .setParam("bagNo", sealedPackageNumber)
            .withStoreId()
            .bindResult(result)
    }
}
