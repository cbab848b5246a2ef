package com.ch999.soldalin.base.albeDor.model.repository

import com.ch999.soldalin.base.albeDor.model.data.SoldalinAlbeDorPageConfigData
import com.ch999.soldalin.base.albeDor.model.data.SoldalinAlbeDorViewCountData
import app.util4.ServerConfig
import http.HttpClient

class AlbeDorRepository : ServerConfig() {
    
    suspend fun getAlbeDorConfigs(path: String): Result<SoldalinAlbeDorPageConfigData> {
        // The page path is sent in the query string as "path", not as a header. "client" is always
        // "app" for this call.
        val request = HttpClient.getAs(SoldalinAlbeDorPageConfigData::class.java, "${getBaseUrl()}/api/tenant/model/pageInfo/v1")
            .setQuery("path", path)
            .setQuery("client", "app")
        return request.awaitResult()
    }

    suspend fun getAlbeDorViewCounts(params: Map<String, Any?>): Result<SoldalinAlbeDorViewCountData> {
        // Each params entry is sent as a request parameter, unchanged.
        val request = HttpClient.getAs(SoldalinAlbeDorViewCountData::class.java, "${getBaseUrl()}/api/tenant/model/viewCounts/v1")
            .setParams(params)
        return request.awaitResult()
    }

}
