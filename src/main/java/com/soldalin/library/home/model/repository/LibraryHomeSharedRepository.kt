package com.soldalin.library.home.model.repository

import com.ch999.soldalin.base.bean.SoldaLinGenericResponse
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.soldalin.library.home.model.data.LibraryCollectionData
import com.soldalin.library.home.model.data.LibraryHomeApprovalCount
import com.soldalin.library.home.model.data.LibraryHomeData
import com.soldalin.library.home.model.data.LibraryHomeShareListData
import com.soldalin.library.view.model.LibraryFilterModel

import le.a_2 as RequestFactory

import pp.a_2 as TypeToken

import x8.a_2 as BaseRepository

// 共享端
open class LibraryHomeSharedRepository : BaseRepository(), LibraryHomeRepository {

    /**
     * Same filter model as the self side, read from the non-private path.
     */
    override suspend fun loadLibraryFilterInfo(): Result<LibraryFilterModel?> {
        val request = RequestFactory.b(
            LibraryFilterModel::class.java,
            "${getHost()}/small-oa/library/doc/filterOption/v1"
        )
        return request.b()
    }

    override suspend fun loadLibraryListData(map: Map<String, Any>): Result<LibraryHomeData?> {

        // The shared page endpoint returns LibraryHomeShareListData, not LibraryHomeData, so the
        // result is converted below.
        val request = RequestFactory.j(
            LibraryHomeShareListData::class.java,
            "${getHost()}/small-oa/library/doc/page/v1"
        ).k(map)
        val res = request.b()
        // Only a success is converted. A failure passes through with its exception unchanged.
        return res.map {
            LibraryHomeData.Companion.from(it)
        }
    }

    // 共享端固定返回0，仅用于适配接口
    override suspend fun loadApprovalCount(): Result<LibraryHomeApprovalCount?> {
        // This never fails and never calls the server.
        return Result.success(LibraryHomeApprovalCount(0))
    }

    /**
     * Shares its URL and response type with the self side, and only source differs, so change both
     * together.
     */
    override suspend fun toggleCollection(documentId: String): Result<GenericResponse<LibraryCollectionData>> {
        val url = "${getHost()}/small-oa/library/docCollectRecord/appCollect/v1"
        val typeToken = object : TypeToken<SoldaLinGenericResponse<LibraryCollectionData>>() {}.type
        val request = RequestFactory.c<GenericResponse<LibraryCollectionData>>(
            url, typeToken
        )
            .o("documentId", documentId) // 文档id
            .o("source", 1) // 来源，1共享端 2 自身端
        return request.b()
    }
}
