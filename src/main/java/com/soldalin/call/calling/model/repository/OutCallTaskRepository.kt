/*
 * Fetches outbound-call task data over HTTP: enum values for the task center and a paged list of
 * the user's tasks. Each method sends the caller's map as the request body and returns the
 * response as a Result.
 */
package com.soldalin.call.calling.model.repository

import com.soldalin.call.calling.model.data.CallEnumData
import com.soldalin.call.calling.model.data.OutCallTaskItemData
import http.HttpClient
import com.google.gson.reflect.TypeToken
import paging.PageResult
import java.lang.reflect.Type

class OutCallTaskRepository : BaseOutCallRepository<OutCallTaskItemData>() {

    /**
     * 获取预测外呼 任务中心 枚举值
     */
    override suspend fun getEnum(map: Map<String, Any?>): Result<CallEnumData> {
        val req = HttpClient.getAs<CallEnumData>("${host}/small-oa/call/app/task/param/v1").setBody(map)
        return req.awaitResult()
    }

    /**
     * 分页查询外呼任务
     */
    override suspend fun getList(map: Map<String, Any?>): Result<PageResult<OutCallTaskItemData>> {
        val url = "${host}/small-oa/call/app/myTask/list/v1"
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise drop, so the paged response is parsed with its item type.
        val type: Type = object : TypeToken<PageResult<OutCallTaskItemData>>() {}.type
        val req = HttpClient.postWithType<PageResult<OutCallTaskItemData>>(url, type).setBody(map)
        return req.awaitResult()
    }

}
