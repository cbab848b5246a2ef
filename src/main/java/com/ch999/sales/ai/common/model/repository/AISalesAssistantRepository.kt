/*
 * Declares the suspend data contract behind the sales assistant's question answering and practice
 * screens: filter options, lists, details and answer submission for each, plus a balance check and
 * usage recording. Every method but checkBalance wraps its payload in Result, so callers get
 * failures as values and not as thrown errors. Several success payloads are nullable, so a success
 * result may still carry null data.
 */
package com.ch999.sales.ai.common.model.repository

import com.ch999.sales.ai.common.model.data.AISalesAssistantBalanceCheckResult
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeDetailData
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeFilterData
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeListData
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeListParam
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeSubmitResultData
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaData
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaFilterOptionListData
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaListData
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaListParam
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaQuestionSubmitResultData
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaSubmitParam
import com.ch999.sales.ai.common.model.data.CommonAISalesAssistantDetailData
import com.ch999.sales.ai.qa.view.helper.ali.common.model.data.AliAsrResultUsageData

interface AISalesAssistantRepository {
    suspend fun getQuestionFilterOptions(): Result<AISalesAssistantQaFilterOptionListData>
    suspend fun getQuestionList(param: AISalesAssistantQaListParam): Result<AISalesAssistantQaListData>
    suspend fun getQuestionDetail(id: String): Result<AISalesAssistantQaData>
    /**
     * A successful submission may carry a null payload, so callers must handle null inside a
     * success.
     */
    suspend fun submitAnswer(param: AISalesAssistantQaSubmitParam): Result<AISalesAssistantQaQuestionSubmitResultData?>
    suspend fun getPracticeFilterOptions(): Result<AISalesAssistantPracticeFilterData>
    suspend fun getPracticeList(param: AISalesAssistantPracticeListParam): Result<AISalesAssistantPracticeListData>
    suspend fun getPracticeDetail(id: String): Result<AISalesAssistantPracticeDetailData>
    /**
     * Practice submission takes the same parameter type as question answering but returns a
     * practice-specific result.
     */
    suspend fun submitPracticeAnswer(param: AISalesAssistantQaSubmitParam): Result<AISalesAssistantPracticeSubmitResultData?>
    /**
     * Unlike the other methods, this one does not return a Result, so any failure must be carried
     * by the returned type itself or thrown.
     */
    suspend fun checkBalance(): AISalesAssistantBalanceCheckResult
    /**
     * Both usage records and the detail data may be null; isPracticeQa tells the two flows apart
     * for the same recording call.
     */
    suspend fun recordUsage(
        speakerUsage: AliAsrResultUsageData?,
        recognizerUsage: AliAsrResultUsageData?,
        state: String,
        isPracticeQa: Boolean,
        detailData: CommonAISalesAssistantDetailData?
    ): Result<Any?>
    suspend fun reportPracticeCountDownStart(params: Map<String, Any?>): Result<Any?>
    /**
     * Links fid to the practice record identified by practiceRecordId and returns the same result
     * type as a practice submission.
     */
    suspend fun updatePracticeVideo(
        practiceRecordId: String,
        fid: String
    ): Result<AISalesAssistantPracticeSubmitResultData?>
    suspend fun getPracticeQuestion(id: String): Result<AISalesAssistantPracticeSubmitResultData?>
}
