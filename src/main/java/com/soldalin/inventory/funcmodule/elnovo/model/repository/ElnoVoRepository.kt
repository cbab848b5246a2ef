/*
 * Wraps four suspending POST calls to paths under getBaseUrl(). Two look up a scanned number as a
 * stock product or as a pjt product and send the current area's code with it. The other two send
 * lists of those looked-up items to print-redirect endpoints and parse the reply as
 * ElnoVoCommitResult. Each call builds its request with HttpClient.postAs, adds its parameters and
 * suspends in awaitResult.
 */
package com.soldalin.inventory.funcmodule.elnovo.model.repository

import com.ch999.soldalin.base.bean.AreaBean
import com.soldalin.inventory.funcmodule.elnovo.model.data.ElnoVoCommitResult
import com.soldalin.inventory.funcmodule.elnovo.model.data.ElnoVoInventoryProductData
import com.soldalin.inventory.funcmodule.elnovo.model.data.ElnoVoPjtProductData
import app.util4.ServerConfig
import http.HttpClient
import request.HttpRequest

class ElnoVoRepository : ServerConfig() {

    /**
     * The area is read on every call, so a change of area applies to the next scan; with no
     * current area, areaId is given null.
     */
    suspend fun queryInventoryProduct(number: String?) = HttpClient.postAs(
            ElnoVoInventoryProductData::class.java,
            "${getBaseUrl()}/mkc/product-stock-detail/app/scan-search/v1"
        )
            .setParam("number", number)
            .setParam("areaId", AreaBean.getArea()?.code)
            .awaitResult()

    suspend fun queryPjtProduct(number: String?) = HttpClient.postAs(
            ElnoVoPjtProductData::class.java,
            "${getBaseUrl()}/recover/recover-stock/pjtTag/scan/v1"
        )
            .setParam("number", number)
            .setParam("areaId", AreaBean.getArea()?.code)
            .awaitResult()

    /**
     * Only each item's printData goes out, in list order; an empty list sends an empty
     * printDataList.
     */
    suspend fun printInventoryProducts(infos: List<ElnoVoInventoryProductData>) =
        HttpClient.postAs(
                ElnoVoCommitResult::class.java,
                "${getBaseUrl()}/mkc/product-stock-detail/stock-tag/print-redirect-link/v1"
            )
                .setParam("printDataList", infos.map { it.printData })
            .awaitResult()

    /**
     * A null goodsNo becomes an empty string, so the sent list keeps one entry per item.
     */
    suspend fun printPjtProducts(infos: List<ElnoVoPjtProductData>) =
        HttpClient.postAs(
                ElnoVoCommitResult::class.java,
                "${getBaseUrl()}/recover/recover-stock/pjtTag/printRedirectLink/v1"
            )
                .setParam("goodsNoList", infos.map { it.goodsNo.orEmpty() })
            .awaitResult()
}
