/*
 * Declares the data calls the library home screen needs, each suspending and handing back its
 * outcome wrapped in a Result; LibraryHomeSelfRepository and LibraryHomeSharedRepository implement
 * it for the two sides.
 */
package com.soldalin.library.home.model.repository

import com.ch999.lib.jiujihttp.response.GenericResponse
import com.soldalin.library.home.model.data.LibraryCollectionData
import com.soldalin.library.home.model.data.LibraryHomeApprovalCount
import com.soldalin.library.home.model.data.LibraryHomeData
import com.soldalin.library.view.model.LibraryFilterModel

/**
 * Callers hold this type so the self and shared sides can be swapped without changing the calling
 * code.
 */
interface LibraryHomeRepository {
    /**
     * 加载文库筛选数据
     */
    suspend fun loadLibraryFilterInfo(): Result<LibraryFilterModel?>

    /**
     * 加载文库列表数据
     *
     * @param map 请求参数
     * @return Result<LibraryHomeData> 成功时返回文库首页列表数据，失败时返回错误信息
     */
    suspend fun loadLibraryListData(map: Map<String, Any>): Result<LibraryHomeData?>

    /**
     * 加载首页文库待办文档的数量
     *
     * @return 待办文档数量
     */
    suspend fun loadApprovalCount(): Result<LibraryHomeApprovalCount?>

    /**
     * 收藏或取消收藏
     *
     * @param documentId 文档id
     */
    suspend fun toggleCollection(documentId: String): Result<GenericResponse<LibraryCollectionData>>

}
