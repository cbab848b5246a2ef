/*
 * Wraps the library-document endpoints under the host inherited from ApiConfig, each as a
 * suspending call that returns a Result. getDetail, getRoleList and toggleCollection use GET with
 * query parameters. getLogList and toggleLike POST values set through setParam, and submitApproval
 * posts its map as the body. Generic response shapes are passed as Gson TypeToken types, because
 * an erased generic cannot be given as a plain Class. The methods share no state, so they can be
 * called in any order.
 */
package com.soldalin.library.detail.model.repository

import com.ch999.soldalin.base.bean.SoldaLinGenericResponse
import com.ch999.soldalin.base.bean.RoleData
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.soldalin.library.detail.model.data.LibraryDetailLogItemData
import com.soldalin.library.home.model.data.LibraryCollectionData
import com.soldalin.library.view.model.LibraryDetailModel
import http.HttpClient
import net.ellazo.ApiConfig
import com.google.gson.reflect.TypeToken
import paging.PageResult

class LibraryDetailRepository : ApiConfig() {

    /**
     * The document id goes in a query parameter, not a request header.
     */
    suspend fun getDetail(id: String?):  Result<LibraryDetailModel> {
        return HttpClient.getAs(LibraryDetailModel::class.java,"$host/small-oa/library/doc/app/private/detail/v1")
            .setQuery("id", id)
            .executeAsync()
    }

    // 获取审批流转
    suspend fun  getLogList(docId: String?, current: Int): Result<PageResult<LibraryDetailLogItemData>> {

        val serviceApi = "$host/small-oa/library/doc/app/private/log/v1"

        // The anonymous TypeToken subclass keeps the full PageResult<LibraryDetailLogItemData>
        // type, so Gson builds typed items rather than raw maps.
        val type = object : TypeToken<PageResult<LibraryDetailLogItemData>>() {}.type
        // current selects which page of the log to fetch for docId.
        return HttpClient.postWithType<PageResult<LibraryDetailLogItemData>>(serviceApi, type)
            .setParam("docId", docId)
            .setParam("current", current)
            .executeAsync()
    }

    // 获取职务
    suspend fun getRoleList(): Result<List<RoleData>> {
        val serviceApi = "$host/small-oa/adminApi/permission/role/getRole/v1"
        val type  = object : TypeToken<List<RoleData>>() {}.type
        return HttpClient.getAsType<List<RoleData>>(serviceApi, type)
            .executeAsync()
    }

    // 提交审批
    suspend fun submitApproval(map : Map<String,Any?>?): Result<Any> {
        // The response is read only as Any, so callers learn success or failure from the Result,
        // not from a typed payload.
        return HttpClient.postAs(Any::class.java,"$host/small-oa/library/doc/app/private/audit/v1")
            .setBody(map)
            .executeAsync()
    }

    // 文档收藏
    suspend fun  toggleCollection(documentId : String?) : Result<GenericResponse<LibraryCollectionData>>{
        val serviceApi = "$host/small-oa/library/docCollectRecord/appCollect/v1"
        val type = object : TypeToken<SoldaLinGenericResponse<LibraryCollectionData>>() {}.type
        // documentId and source travel as query parameters. toggleLike sends the same source value.
        return HttpClient.getAsType<GenericResponse<LibraryCollectionData>>(serviceApi, type)
            .setQuery("documentId",documentId)
            .setQuery("source",2)
            .executeAsync()
    }
    // like
    suspend fun toggleLike(documentId: String?) : Result<SoldaLinGenericResponse<Int>> {
        val serviceApi = "$host/small-oa/library/docLikeRecord/like/v1"
        val type = object : TypeToken<SoldaLinGenericResponse<Int>>() {}.type
        // isLike is fixed to true on every call, and the Int payload comes back inside
        // SoldaLinGenericResponse.
        return HttpClient.postWithType<SoldaLinGenericResponse<Int>>(serviceApi, type)
            .setParam("documentId",documentId)
            .setParam("isLike",true)
            .setParam("source",2)
            .executeAsync()


    }
}
