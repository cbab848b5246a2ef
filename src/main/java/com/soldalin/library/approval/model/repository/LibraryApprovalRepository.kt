/*
 * Repository for the document-library approval screens: it fetches filter options and a page of
 * approval items from two endpoints under the host inherited from ApiConfig. Both calls are
 * suspend functions that return a Result instead of throwing.
 */
package com.soldalin.library.approval.model.repository

import net.ellazo.ApiConfig
import com.soldalin.library.home.model.data.LibraryHomeItemData
import com.soldalin.library.view.model.LibraryFilterModel
import http.HttpClient
import com.google.gson.reflect.TypeToken
import paging.PageResult

// 资料库审批仓库类
class LibraryApprovalRepository : ApiConfig() {

    /**
     * 获取资料库审批筛选项
     *
     * @return 包含筛选项数据的结果
     */
    suspend fun getApprovalFilterInfo(): Result<LibraryFilterModel> =
        HttpClient.getAs(
            LibraryFilterModel::class.java,
            host + "/small-oa/library/doc/app/searchEnum/v1"
        ).awaitResult()

    /**
     * 获取资料库审批列表
     *
     * @param map 包含请求参数的映射
     * @return 包含审批列表数据的结果
     */
    suspend fun getApprovalList(map: Map<String, Any>): Result<PageResult<LibraryHomeItemData>> {
        // The TypeToken keeps the generic type PageResult<LibraryHomeItemData>, which a plain
        // class literal would lose to erasure, and the map goes out as the request body.
        return HttpClient.postWithType<PageResult<LibraryHomeItemData>>(
            host + "/small-oa/library/doc/app/private/my/v1",
            object : TypeToken<PageResult<LibraryHomeItemData>>() {}.type,
        ).setBody(map).awaitResult()
    }

}
