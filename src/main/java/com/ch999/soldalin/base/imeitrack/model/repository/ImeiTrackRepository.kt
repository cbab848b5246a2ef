/*
 * Fetches ImeiTrackListData from a URL the caller supplies, as a suspending call that returns the
 * outcome wrapped in a Result.
 */
package com.ch999.soldalin.base.imeitrack.model.repository

import com.ch999.soldalin.base.imeitrack.model.data.ImeiTrackListData
import app.util4.ServerConfig
import http.HttpClient

class ImeiTrackRepository : ServerConfig() {

    suspend fun getReportCategory(url: String): Result<ImeiTrackListData> {
        val apiRequest = HttpClient.getAs(ImeiTrackListData::class.java, url)
        return apiRequest.executeAsync()
    }
}
