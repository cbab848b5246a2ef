/*
 * Backs the visit clue list: it loads tabs, drawer filters and clue lists, allocates clues, and
 * relays filter conditions and refresh signals to observers. The repository is set after
 * construction, through assignRepository or the property. Every request reaches it through a
 * null-safe call, so calls made before it is set do nothing and post no result.
 */
package com.ch999.lib.visit.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.lib.visit.model.VisitClueData
import com.ch999.lib.visit.model.VisitDrawerData
import com.ch999.lib.visit.model.VisitTabData
import com.alibaba.fastjson.JSONObject as JsonObject
import visit.VisitService

/**
 * 回访线索列表 ViewModel
 */
class VisitClueViewModel: ViewModel() {

    var repository: VisitService? = null

    val mVisitHeaderResult = MutableLiveData<Result<VisitTabData>>()
    val mDrawerResult = MutableLiveData<Result<VisitDrawerData>>()
    val mRequestConditionResult = MutableLiveData<Result<JsonObject>>()
    val mClueListResult = MutableLiveData<Result<VisitClueData>>()
    val mAllocationClueResult = MutableLiveData<Result<Any>>()

    // 刷新列表
    val mRefreshData = MutableLiveData<Result<Boolean>>()


    // 当前 tab 对应的 status
    var currVisitStatus = -1

    @JvmName("assignRepository") // the property's setter already has the JVM name setRepository
    fun setRepository(repo: VisitService){
        repository = repo
    }

    /**
     * 获取顶部tab数据
     */
    fun getVisitHeaderInfo(taskId: Int){
        repository?.loadTabs(taskId, mVisitHeaderResult)
    }

    /**
     * 查询筛选信息
     */
    fun queryFilterInfo(taskId: Int){
        repository?.fetchDrawerData(taskId, mDrawerResult)
    }

    /**
     * 查询线索列表
     */
    fun queryVisitClueList(jsonObj: JsonObject){
        repository?.loadClues(jsonObj, mClueListResult)
    }

    /**
     * 更新请求条件
     */
    fun updateRequestCondition(jsonObject: JsonObject){
        // No request is made here; the conditions are only posted to observers of
        // mRequestConditionResult, always as a success.
        mRequestConditionResult.postValue(Result.success(jsonObject))
    }

    /**
     * 回访分配
     */
    fun allocationClue(jsonObj: JsonObject){
        repository?.saveVisitRecord(jsonObj, mAllocationClueResult)
    }

    /**
     * 刷新数据
     */
    fun refreshData(){
        // Only posts true as a signal. Like updateRequestCondition, it never posts a failure and
        // does not use the repository.
        mRefreshData.postValue(Result.success(true))
    }
}
