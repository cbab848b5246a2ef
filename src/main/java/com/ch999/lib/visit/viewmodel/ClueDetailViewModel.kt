/*
 * Backs the clue detail screen: it loads a clue and its script, saves or allocates the clue, and
 * marks it invalid. Each call forwards to VisitService together with the LiveData for that result.
 * The screen therefore observes four separate results.
 */
package com.ch999.lib.visit.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ch999.lib.visit.model.VisitClueDetailData
import com.ch999.lib.visit.model.VisitSpeechData
import com.alibaba.fastjson.JSONObject as JsonObject
import visit.VisitService

/**
 * 回访详情ViewModel
 */
@Suppress("UNCHECKED_CAST")
class ClueDetailViewModel(repository: VisitService): BaseVisitViewModel<VisitService>(repository) {

    // 线索详情
    val mClueDetailResult = MutableLiveData<Result<VisitClueDetailData>>()

    // 分配及保存线索
    val mAllocationClueResult = MutableLiveData<Result<Any>>()

    // 忽略（转为无效）
    val mInvalidResult = MutableLiveData<Result<Any>>()

    // 话术
    val mSpeechResult = MutableLiveData<Result<VisitSpeechData>>()

    /**
     * 查询回访线索详情
     */
    fun queryDetailInfo(id: String){
        repository.loadClueDetail(id, mClueDetailResult)
    }

    /**
     * 分配和保存线索
     */
    fun allocationClue(jsonObj: JsonObject){
        repository.saveVisitRecord(jsonObj, mAllocationClueResult)
    }

    /**
     * 转为无效
     */
    fun convertInvalid(clueId: Int, reason: String){
        // The body is built here rather than passed in. For example, clueId 42 with reason "dup"
        // sends taskDetailId 42 and invalidReason "dup".
        val jsonObj = JsonObject()
        jsonObj.put("taskDetailId", clueId)
        jsonObj.put("invalidReason", reason)
        repository.cancelVisit(jsonObj, mInvalidResult)
    }

    /**
     * 查询话术
     */
    fun querySpeechInfo(scriptId: String){
        repository.loadSpeech(scriptId, mSpeechResult)
    }
}
