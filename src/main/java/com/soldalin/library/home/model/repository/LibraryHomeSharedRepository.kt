/*
 * Serves the library home for the shared side, keeping the same contract as the self side but with
 * different endpoints. Filter and collection calls return their Result straight through. The list
 * call reshapes the paging response into LibraryHomeData. The approval count is a constant, so no
 * request is made for it. The class is open, so subclasses may override these methods.
 */
package com.soldalin.library.home.model.repository

import com.ch999.soldalin.base.bean.SoldaLinGenericResponse
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.soldalin.library.home.model.data.LibraryCollectionData
import com.soldalin.library.home.model.data.LibraryHomeApprovalCount
import com.soldalin.library.home.model.data.LibraryHomeData
import com.soldalin.library.home.model.data.LibraryHomeShareData
import com.soldalin.library.home.model.data.LibraryHomeShareListData
import com.soldalin.library.view.model.LibraryFilterModel

import http.HttpClient

import com.google.gson.reflect.TypeToken

import net.ellazo.ApiConfig

// 共享端
open class LibraryHomeSharedRepository : ApiConfig(), LibraryHomeRepository {

    override suspend fun loadLibraryFilterInfo(): Result<LibraryFilterModel?> {
        val request = HttpClient.getAs(
            LibraryFilterModel::class.java,
            "$host/small-oa/library/doc/filterOption/v1"
        )
        return request.awaitResult()
    }

    override suspend fun loadLibraryListData(map: Map<String, Any>): Result<LibraryHomeData?> {

        // Parsed as the page type LibraryHomeShareListData, then reshaped below into the
        // LibraryHomeData the interface returns.
        val request = HttpClient.postAs(
            LibraryHomeShareListData::class.java,
            "$host/small-oa/library/doc/page/v1"
        ).setBody(map)
        val res = request.awaitResult()
        // Result.map converts only a success value, so a failed request reaches the caller
        // unchanged.
        return res.map {
            LibraryHomeData.Companion.from(LibraryHomeShareData(null, it))
        }
    }

    // 共享端固定返回0，仅用于适配接口
    override suspend fun loadApprovalCount(): Result<LibraryHomeApprovalCount?> {
        return Result.success(LibraryHomeApprovalCount(0))
    }

    override suspend fun toggleCollection(documentId: String): Result<GenericResponse<LibraryCollectionData>> {
        val url = "$host/small-oa/library/docCollectRecord/appCollect/v1"
        val typeToken = object : TypeToken<SoldaLinGenericResponse<LibraryCollectionData>>() {}.type
        // The source parameter, 1 here, is the only difference from the self side's request.
        val request = HttpClient.getAsType<GenericResponse<LibraryCollectionData>>(url, typeToken)
            .setParam("documentId", documentId) // 文档id
            .setParam("source", 1) // 来源，1共享端 2 自身端
        return request.awaitResult()
    }
}
