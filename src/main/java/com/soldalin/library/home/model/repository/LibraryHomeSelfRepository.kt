package com.soldalin.library.home.model.repository

import com.ch999.soldalin.base.bean.SoldaLinGenericResponse
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.soldalin.library.home.model.data.LibraryCollectionData
import com.soldalin.library.home.model.data.LibraryHomeApprovalCount
import com.soldalin.library.home.model.data.LibraryHomeData
import com.soldalin.library.view.model.LibraryFilterModel

import le.a_2 as RequestFactory

import pp.a_2 as TypeToken

import x8.a_2 as BaseRepository

// 自身端
class LibraryHomeSelfRepository : BaseRepository(), LibraryHomeRepository {

    /**
     * Self-side filter options come from the private path. The shared side reads
     * doc/filterOption/v1 into the same model.
     */
    override suspend fun loadLibraryFilterInfo(): Result<LibraryFilterModel?> {
        val request = RequestFactory.b(
            LibraryFilterModel::class.java,
            "${getHost()}/small-oa/library/doc/private/filterOption/v1"
        )
        return request.b()
    }

    /**
     * The response parses straight into LibraryHomeData, so there is no conversion step like the
     * shared side has.
     */
    override suspend fun loadLibraryListData(map: Map<String, Any>): Result<LibraryHomeData?> {
        val request = RequestFactory.j(
            LibraryHomeData::class.java,
            "${getHost()}/small-oa/library/doc/app/private/home/v1"
        ).k(map)

        return request.b()


    }

    /**
     * Only this side asks the server for pending approvals. The shared side always reports 0.
     */
    override suspend fun loadApprovalCount(): Result<LibraryHomeApprovalCount?> {
        val request = RequestFactory.b(
            LibraryHomeApprovalCount::class.java,
            "${getHost()}/small-oa/library/doc/app/wait-audit/v1"
        )
        return request.b()
    }

    /**
     * Same URL as the shared side. The source value is the only thing that tells the two sides
     * apart.
     */
    override suspend fun toggleCollection(documentId: String): Result<GenericResponse<LibraryCollectionData>> {
        val url = "${getHost()}/small-oa/library/docCollectRecord/appCollect/v1"
        // The anonymous subclass keeps the full generic type, which a class literal would erase.
        val typeToken = object : TypeToken<SoldaLinGenericResponse<LibraryCollectionData>>() {}.type
        val request = RequestFactory.c<GenericResponse<LibraryCollectionData>>(
            url, typeToken
        )
            .o("documentId", documentId) // 文档id
            .o("source", 2) // 来源，1共享端 2 自身端
        return request.b()
    }
}
