/*
 * Serves the library home for the self side by calling that side's private endpoints. Each method
 * builds a request with HttpClient, suspends on awaitResult and returns that Result as is.
 */
package com.soldalin.library.home.model.repository

import com.ch999.soldalin.base.bean.SoldaLinGenericResponse
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.soldalin.library.home.model.data.LibraryCollectionData
import com.soldalin.library.home.model.data.LibraryHomeApprovalCount
import com.soldalin.library.home.model.data.LibraryHomeData
import com.soldalin.library.view.model.LibraryFilterModel

import http.HttpClient

import com.google.gson.reflect.TypeToken

import net.ellazo.ApiConfig

// 自身端
class LibraryHomeSelfRepository : ApiConfig(), LibraryHomeRepository {

    override suspend fun loadLibraryFilterInfo(): Result<LibraryFilterModel?> {
        val request = HttpClient.getAs(
            LibraryFilterModel::class.java,
            "$host/small-oa/library/doc/private/filterOption/v1"
        )
        return request.awaitResult()
    }

    override suspend fun loadLibraryListData(map: Map<String, Any>): Result<LibraryHomeData?> {
        // The whole map becomes the POST body, so the caller's paging and filter keys are sent
        // exactly as given.
        val request = HttpClient.postAs(
            LibraryHomeData::class.java,
            "$host/small-oa/library/doc/app/private/home/v1"
        ).setBody(map)

        return request.awaitResult()


    }

    override suspend fun loadApprovalCount(): Result<LibraryHomeApprovalCount?> {
        // The wait-audit count comes from the server here, while the shared side always answers 0.
        val request = HttpClient.getAs(
            LibraryHomeApprovalCount::class.java,
            "$host/small-oa/library/doc/app/wait-audit/v1"
        )
        return request.awaitResult()
    }

    override suspend fun toggleCollection(documentId: String): Result<GenericResponse<LibraryCollectionData>> {
        val url = "$host/small-oa/library/docCollectRecord/appCollect/v1"
        // A TypeToken keeps the generic argument that a class literal loses to erasure, so the
        // body can be parsed as SoldaLinGenericResponse of LibraryCollectionData.
        val typeToken = object : TypeToken<SoldaLinGenericResponse<LibraryCollectionData>>() {}.type
        // The URL matches the shared side's; only the source value, 2 here, tells the server which
        // side is toggling.
        val request = HttpClient.getAsType<GenericResponse<LibraryCollectionData>>(url, typeToken)
            .setParam("documentId", documentId) // 文档id
            .setParam("source", 2) // 来源，1共享端 2 自身端
        return request.awaitResult()
    }
}
