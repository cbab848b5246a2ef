/*
 * Requests the endorse menu from the workflow path appended to getBaseUrl(), returning it as
 * EndorseMainData.
 */
package com.soldalin.home.endorse.model.repository

import com.soldalin.home.endorse.model.data.EndorseMainData
import app.util4.ServerConfig
import http.HttpClient

class EndorseMainRepository : ServerConfig() {

    /**
     * A suspend function, so it must run inside a coroutine.
     */
    suspend fun getEndorseMenu() : Result<EndorseMainData> {
        return HttpClient.getAs<EndorseMainData>(EndorseMainData::class.java , "${getBaseUrl()}/work-flow/app-workflow/v1").executeAsync()
    }
}
