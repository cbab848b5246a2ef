/*
 * Implements the base repository for OutCallRecordItemData. Both requests go to small-oa paths
 * under host rather than getBaseUrl(): getEnum is a GET and getList is a POST.
 */
package com.soldalin.call.calling.model.repository

import com.soldalin.call.calling.model.data.CallEnumData
import com.soldalin.call.calling.model.data.OutCallRecordItemData
import http.HttpClient
import com.google.gson.reflect.TypeToken
import paging.PageResult

class OutCallRecordRepository : BaseOutCallRepository<OutCallRecordItemData>() {

    override suspend fun getEnum(params: Map<String, Any?>): Result<CallEnumData> {
        return HttpClient.getAs(CallEnumData::class.java, "${host}/small-oa/call/app/record/param/v1").setBody(params).awaitResult()
    }

    /**
     * A Class object cannot express PageResult<OutCallRecordItemData>, so the request is given a
     * TypeToken Type to parse the nested generic page.
     */
    override suspend fun getList(params: Map<String, Any?>): Result<PageResult<OutCallRecordItemData>> {
        // 匿名子类保留泛型类型信息
        return HttpClient.postWithType<PageResult<OutCallRecordItemData>>(
            "${host}/small-oa/call/app/record/list/v1",
            object : TypeToken<PageResult<OutCallRecordItemData>>() {}.type
        ).setBody(params).awaitResult()
    }

}
