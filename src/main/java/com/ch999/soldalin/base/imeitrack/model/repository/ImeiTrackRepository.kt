package com.ch999.soldalin.base.imeitrack.model.repository

import com.ch999.soldalin.base.imeitrack.model.data.ImeiTrackListData
import common.BaseRepository
import http.Http
import network.CallFactory

class ImeiTrackRepository : BaseRepository() {

    /**
     * Suspends on the wrapped call and returns its outcome as a Result. The caller supplies the
     * full url.
     */
    suspend fun getReportCategory(url: String): Result<ImeiTrackListData> {
        val apiRequest = CallFactory.create(
            Http.request(ImeiTrackListData::class.java, url)
        )
        return apiRequest.await()
    }
}
