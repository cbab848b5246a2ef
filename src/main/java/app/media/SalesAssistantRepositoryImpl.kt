/*
 * Implements the sales-assistant repository by turning each operation into an HTTP call on a path
 * under the OA base URL, returning the outcome as a Result. Most calls go through the private
 * request helper, which applies withServiceName with "oa-train" and suspends on awaitResult. Some
 * successful results are patched in place before they are returned: question detail fills in zero
 * per-question countdowns, and practice submission copies the record id onto the nested question.
 * The balance check turns a callback-based call into a suspend function that yields one of three
 * outcomes. Usage recording builds up to two payloads, posts them concurrently and resets each
 * usage counter only after its own post succeeds.
 */
package app.media

import app.sales.assistant.AiSalesAssistantManager
import app.net.callback.GenericResponseCallback
import com.ch999.lib.jiujihttp.response.GenericResponse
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
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaSubmitParam
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaQuestionSubmitResultData
import com.ch999.sales.ai.common.model.data.CommonAISalesAssistantDetailData
import com.ch999.sales.ai.common.model.repository.AISalesAssistantRepository
import com.ch999.sales.ai.qa.view.helper.ali.common.model.data.AliAsrResultUsageData
import app.common.AppConfig
import http.HttpClient
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.base.network.withServiceName
import neterror.ApiException
import request.HttpRequest

class SalesAssistantRepositoryImpl : AISalesAssistantRepository {

    /**
     * A getter rather than a stored value, so AppConfig.moaUrl is read again on every access and a
     * changed host applies to later calls.
     */
    private val baseUrl get() = "${AppConfig.moaUrl}/small-oa/api"

    // region 1. 问答 API 接入
    override suspend fun getQuestionList(param: AISalesAssistantQaListParam): Result<AISalesAssistantQaListData> {
        // The whole param object is sent as the request body; filtering and paging live in that
        // object.
        return request(
            HttpClient.postAs(AISalesAssistantQaListData::class.java, "$baseUrl/saleInstantAnswerUser/appList/v1")
                .setBody(param)
        )
    }

    override suspend fun submitAnswer(param: AISalesAssistantQaSubmitParam): Result<AISalesAssistantQaQuestionSubmitResultData?> {
        return request(
            HttpClient.postAs(AISalesAssistantQaQuestionSubmitResultData::class.java, "$baseUrl/saleInstantAnswerUser/submitAnswer/v1")
                .setBody(param)
        )
    }

    override suspend fun getQuestionDetail(id: String): Result<AISalesAssistantQaData> {
        return request(
            HttpClient.getAs(AISalesAssistantQaData::class.java, "$baseUrl/saleInstantAnswerUser/appDetail/v1")
                .setQuery("id", id)
        ).onSuccess { data ->
            // 剩余时长为 0 的题目使用整体的剩余时长
            data.questionList?.forEach {
                // The patch mutates the returned data before the caller sees it, for example
                // overall 300 with questions at 0 and 120 gives 300 and 120; a question whose
                // countdown is already non-zero keeps it.
                if (it.remainingSeconds == 0L) { it.remainingSeconds = data.remainingSeconds }
            }
        }
    }

    override suspend fun getQuestionFilterOptions(): Result<AISalesAssistantQaFilterOptionListData> {
        return request(
            HttpClient.getAs(AISalesAssistantQaFilterOptionListData::class.java, "$baseUrl/saleInstantAnswer/enums/v1")
        )
    }
    // endregion

    // region 2. 练习 API 接入
    override suspend fun getPracticeList(param: AISalesAssistantPracticeListParam): Result<AISalesAssistantPracticeListData> {
        // The subcategory takes precedence, so at most one id is sent: sub "12" with category "3"
        // gives ["12"], only category "3" gives ["3"], and neither gives an empty list.
        val categoryIds = arrayListOf<String>().apply {
            val subCategoryId = param?.subCategoryId
            if (subCategoryId != null) {
                add(subCategoryId)
            } else {
                val categoryId = param?.categoryId
                if (categoryId != null) { add(categoryId) }
            }
        }
        // This endpoint takes individual params instead of a body; current is passed as is, even
        // when null.
        return request(
            HttpClient.postAs(AISalesAssistantPracticeListData::class.java, "$baseUrl/salePracticeRecord/appList/v1")
                .setParam("current", param?.current)
                .setParam("categoryIds", categoryIds)
        )
    }

    override suspend fun getPracticeDetail(practiceId: String): Result<AISalesAssistantPracticeDetailData> {
        return request(
            HttpClient.getAs(AISalesAssistantPracticeDetailData::class.java, "$baseUrl/salePracticeRecord/appDetail/v1")
                .setQuery("practiceId", practiceId)
        )
    }

    override suspend fun getPracticeFilterOptions(): Result<AISalesAssistantPracticeFilterData> {
        return request(
            HttpClient.getAs(AISalesAssistantPracticeFilterData::class.java, "$baseUrl/salePractice/categoryTree/v2")
        )
    }

    override suspend fun getPracticeQuestion(instantAnswerId: String): Result<AISalesAssistantPracticeSubmitResultData?> {
        // 跟提交答案是同一个接口，不带答案
        val param = AISalesAssistantQaSubmitParam(instantAnswerId, null, null, null, null, null, null)
        // Routing through submitPracticeAnswer means the same endpoint and the same record-id
        // post-processing apply to the fetched question.
        return submitPracticeAnswer(param)
    }

    override suspend fun submitPracticeAnswer(param: AISalesAssistantQaSubmitParam): Result<AISalesAssistantPracticeSubmitResultData?> {
        return request(
            HttpClient.postAs(AISalesAssistantPracticeSubmitResultData::class.java, "$baseUrl/salePracticeRecord/chatWithAI/v1")
                .setParam("practiceId", param.instantAnswerId)
                .setParam("answerContent", param.answerContent)
                .setParam("answerVoiceFid", param.answerVoiceFid)
                .setParam("answerVoiceDuration", param.answerVoiceDuration)
                .setParam("isEndPractice", param.isEndPractice)
        ).onSuccess { data ->
            data.question?.let { question ->
                if (question.practiceRecordId.isNullOrEmpty()) {
                    // Only an empty or missing nested id is replaced; a record id the server
                    // already set on the question is kept.
                    question.practiceRecordId = data.practiceRecordId
                }
            }
        }
    }

    override suspend fun reportPracticeCountDownStart(map: Map<String, Any?>): Result<Any?> {
        // The response type is Any, so the caller gets only success or failure, not a typed
        // payload.
        return request(
            HttpClient.postAs(Any::class.java, "$baseUrl/salePracticeRecord/startPractice/v1")
                .setBody(map)
        )
    }

    override suspend fun updatePracticeVideo(practiceRecordId: String, answerVideoFid: String): Result<AISalesAssistantPracticeSubmitResultData?> {
        return request(
            HttpClient.postAs(AISalesAssistantPracticeSubmitResultData::class.java, "$baseUrl/salePracticeRecord/uploadAnswerVideo/v1")
                .setParam("practiceRecordId", practiceRecordId)
                .setParam("answerVideoFid", answerVideoFid)
        )
    }
    // endregion

    // region 3. 账户 / 余额查询/上报 API 接入
    override suspend fun checkBalance(): AISalesAssistantBalanceCheckResult = suspendCancellableCoroutine { cont ->
        HttpClient.getAs(Any::class.java, "$baseUrl/AiBalanceInfo/checkBalance/v1")
            .executeResponse(object : GenericResponseCallback<Any>() {
                // An ApiException carrying a GenericResponse means the server answered with an
                // error, which is reported as Insufficient with the server message; any other
                // throwable becomes Unavailable and carries the throwable itself.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    val response = (e as? ApiException)?.response as? GenericResponse<*>
                    val checkBalanceResult = if (response != null) {
                        AiSalesAssistantManager.onEvent("余额不足3，code=${response.code}, msg=${response.msg}")
                        AISalesAssistantBalanceCheckResult.Insufficient(response.msg)
                    } else {
                        AiSalesAssistantManager.onEvent("余额不足4，msg= $e")
                        AISalesAssistantBalanceCheckResult.Unavailable(e)
                    }
                    // Each callback resumes the continuation exactly once, which is the only way
                    // the suspended checkBalance call returns.
                    cont.resume(checkBalanceResult)
                }

                override fun onSuccess(result: GenericResponse<Any>, data: Any?, resultMsg: String?) {
                    // Only code 0 together with data equal to Boolean true counts as Available;
                    // code 0 with data false or null, or any non-zero code, gives Insufficient
                    // with the server message.
                    val checkBalanceResult = if (result.code == 0 && data == true) {
                        AiSalesAssistantManager.onEvent("余额足够，code=0, data=true")
                        AISalesAssistantBalanceCheckResult.Available
                    } else {
                        AiSalesAssistantManager.onEvent("余额不足2，code=${result.code}, data=$data, msg=$resultMsg")
                        AISalesAssistantBalanceCheckResult.Insufficient(resultMsg)
                    }
                    cont.resume(checkBalanceResult)
                }
            })
    }

    override suspend fun recordUsage(
        speakerUsage: AliAsrResultUsageData?,
        recognizerUsage: AliAsrResultUsageData?,
        fromEvent: String,
        isFromTts: Boolean,
        sourceData: CommonAISalesAssistantDetailData?
    ): Result<Any?> {
        // Returning success(false) tells the caller that nothing was sent, without making a
        // network call.
        if (speakerUsage == null && recognizerUsage == null) {
            AiSalesAssistantManager.onEvent("${fromEvent}上报使用量都为 null")
            return Result.success(false)
        }

        // Both usages use the same TTS flag and source data, so the two payloads differ only in
        // their own usage values.
        val speakerData = speakerUsage?.toSubmitData(isFromTts, sourceData)
        val recognizerData = recognizerUsage?.toSubmitData(isFromTts, sourceData)

        // 使用量都为 0 时直接丢弃
        if (speakerData == null && recognizerData == null) {
            AiSalesAssistantManager.onEvent("${fromEvent}上报使用量都为 0, $speakerUsage, $recognizerUsage")
            return Result.success(false)
        }

        AiSalesAssistantManager.onEvent("${fromEvent}上报使用量, $speakerUsage, $recognizerUsage")

        // 两项使用量并行上报，上报成功后重置对应的使用量
        return withContext(Dispatchers.Main) {
            val speakerUsageTask = async {
                // A null payload skips the post for that usage and leaves its counter untouched.
                speakerData ?: return@async null
                // Both usages go to the same endpoint and bypass request, so withServiceName is
                // not applied to these posts.
                val result = HttpClient.postAs(Any::class.java, "$baseUrl/AiSaleCall/recordUsageAndDeductFee/v1")
                    .setBody(speakerData)
                    .awaitResult()
                if (result.isSuccess) {
                    // Resetting only on success means a failed post keeps its usage values, so a
                    // later recordUsage call sends them again.
                    speakerUsage?.reset()
                }
                result
            }
            val recognizerUsageTask = async {
                recognizerData ?: return@async null
                val result = HttpClient.postAs(Any::class.java, "$baseUrl/AiSaleCall/recordUsageAndDeductFee/v1")
                    .setBody(recognizerData)
                    .awaitResult()
                if (result.isSuccess) {
                    recognizerUsage?.reset()
                }
                result
            }
            // Both tasks are awaited so the function returns only after both posts finish, though
            // their individual results are not inspected.
            speakerUsageTask.await()
            recognizerUsageTask.await()
            // The result is success(true) whenever at least one payload was posted, whatever each
            // post returned; the reset step is the only sign of which posts succeeded.
            Result.success(true)
        }
    }
    // endregion

    private suspend fun <T : Any> request(
        httpRequest: HttpRequest<T>,
        serviceName: String = "oa-train"
    ): Result<T> {
        // Every typed endpoint above uses this helper, so a different serviceName would need to be
        // passed explicitly at the call site.
        return httpRequest.withServiceName(serviceName).awaitResult()
    }
}
