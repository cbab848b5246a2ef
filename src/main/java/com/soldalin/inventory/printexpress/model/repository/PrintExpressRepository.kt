/*
 * Fetches delivery-company and print configuration data over HTTP from endpoints under the
 * inherited host, passing parsed results to the caller's callback. getExpressType parses a JSON
 * list through a TypeToken, because a generic list type cannot be passed as a plain class.
 * getPrintList parses a single PrintTypeData filtered by printAreaId.
 */
package com.soldalin.inventory.printexpress.model.repository

import net.ellazo.ApiConfig
import app.net.callback.NoOpCallback
import com.soldalin.inventory.printexpress.model.data.ExpressTypeData
import com.soldalin.inventory.printexpress.model.data.PrintTypeData
import http.HttpClient
import com.google.gson.reflect.TypeToken

class PrintExpressRepository : ApiConfig() {

    fun getExpressType(callback: NoOpCallback<MutableList<ExpressTypeData>>) {
        val type = object : TypeToken<List<ExpressTypeData>>() {}.type
        val urlBuilder = HttpClient.getByType<MutableList<ExpressTypeData>>(type, "$host/small-oa/api/delivery-company/list/v1")
        urlBuilder.execute(callback)
    }

    fun getPrintList(printAreaId: String?, callback: NoOpCallback<PrintTypeData>) {
        HttpClient.getAs(PrintTypeData::class.java, "$host/small-oa/print/config/client/v2")
            .setParam("printAreaId", printAreaId)
            .execute(callback)
    }
}
