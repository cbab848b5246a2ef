/*
 * Exposes the home screen's data loads as suspend functions that forward to repositories and
 * return their Result unchanged, so each caller decides how to handle failure. The class keeps no
 * state beyond its two repositories, and the to-do list comes from its own repository rather than
 * the home one.
 */
package app.home.viewmodel

import androidx.lifecycle.ViewModel
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.MultiSelectAreaData
import com.ch999.soldalin.base.bean.SalesListData
import com.google.gson.JsonObject
import com.soldalin.home.bean.CalnoNoData
import com.soldalin.home.model.data.HomeHotSaleRankFloor
import com.soldalin.home.model.data.HomeSellerRankFloor
import com.soldalin.home.model.repository.HomeRepository
import com.soldalin.home.todolist.model.data.TodoListItemData
import com.soldalin.home.todolist.model.repository.TodoListRepository
import paging.PageResult

/**
 * A HomeRepository can be passed in; otherwise each view model builds a new one.
 */
class HomeViewModel(
    private val repository: HomeRepository = HomeRepository()
) : ViewModel() {

    suspend fun getNoCacheFloorData(): Result<JsonObject> = repository.getNoCacheFloorData()
    suspend fun getFloorIndexData(): Result<HomeFloorBean> = repository.getFloorIndexData()
    suspend fun getCalnoNo(): Result<CalnoNoData> = repository.getCalnoNo()
    /**
     * The nullable pageSize and doctype go to the repository as given, so this layer applies no
     * default page size.
     */
    suspend fun getSellerRank(pageNo: Int, pageSize: String?, doctype: Int?): Result<HomeSellerRankFloor> =
        repository.getSellerRank(pageNo, pageSize, doctype)
    suspend fun getHotSaleRank(pageNo: Int, pageSize: String?, doctype: Int?): Result<HomeHotSaleRankFloor> =
        repository.getHotSaleRank(pageNo, pageSize, doctype)
    suspend fun getArea(): Result<MultiSelectAreaData> = repository.getArea()
    /**
     * All four filters are nullable and go to the repository unchanged.
     */
    suspend fun getSalesData(
        areaAll: String?,
        areaCodes: List<String>?,
        makeTimeFrom: String?,
        makeTimeTo: String?
    ): Result<SalesListData> = repository.getSalesData(areaAll, areaCodes, makeTimeFrom, makeTimeTo)

    private val todoListRepository = TodoListRepository()
    /**
     * Callers choose only jobType and page; every call adds the fixed trailing arguments 5 and 1.
     */
    suspend fun getTodoList(jobType: String?, page: Int): Result<PageResult<TodoListItemData>> =
        todoListRepository.getTodoList(jobType, page, 5, 1)
}
