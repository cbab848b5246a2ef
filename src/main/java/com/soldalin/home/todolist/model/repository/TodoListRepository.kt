package com.soldalin.home.todolist.model.repository

import net.ellazo.ApiConfig
import com.soldalin.home.todolist.model.data.TodoListItemData
import http.HttpClient
import paging.PageResult
import com.google.gson.reflect.TypeToken

class TodoListRepository : ApiConfig() {

    companion object {
        const val TODO_LIST_HOME_PAGE_SIZE = 5
    }

    /**
     * Only type, pageNo, pageSize and source are sent, and each is attached as a request
     * parameter.
     */
    suspend fun getTodoList(type: String?, pageNo: Int, pageSize: Int? = null, source: Int = 0): Result<PageResult<TodoListItemData>> {
        val url = host + "/small-oa/statistics/pc-statistics/all-todo-list/app/v1"
        // 获取TypeToken对应的Type对象
        val typeTokenAsType = object : TypeToken<PageResult<TodoListItemData>>() {}.type
        return HttpClient.postWithType<PageResult<TodoListItemData>>(
            url,
            typeTokenAsType
        ).setParam("type", type)
            .setParam("pageNo", pageNo)
            .setParam("pageSize", pageSize)
            .setParam("source", source)
            .awaitResult()

    }
}
