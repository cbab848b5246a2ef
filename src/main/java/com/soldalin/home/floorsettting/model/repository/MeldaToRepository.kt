/*
 * Reads and saves a person-level configuration list over HTTP, both as suspend calls on endpoints
 * built from the inherited base URL. Each returns the call's Result, so callers check for failure
 * instead of catching exceptions.
 */
package com.soldalin.home.floorsettting.model.repository

import app.util4.ServerConfig
import com.soldalin.home.floorsettting.model.data.HomeMeldaToListData
import http.HttpClient

class MeldaToRepository : ServerConfig() {

    suspend fun getMeldaTo(): Result<HomeMeldaToListData> {
        val url = getBaseUrl() + "/statistics/config/relate/queryPersonConfig/v1"
        // The query sends parameter "type" as 5. The save call below sends no such parameter.
        val get = HttpClient.getAs(HomeMeldaToListData::class.java, url)
            .setQuery("type", 5)

        return get.awaitResult()
    }

    suspend fun updateMeldaTo(data: HomeMeldaToListData): Result<Any> {
        val url = getBaseUrl() + "/statistics/config/relate/savePersonConfig/v1"
        // The response is typed as Any, so callers only learn success or failure from the Result.
        val get = HttpClient.postAs(Any::class.java, url)
            .setBody(data)
        return get.awaitResult()
    }


}
