/*
 * Talks to the server for a step-by-step machine inspection tied to a service record, and uploads
 * files used while answering steps. Steps are listed and then loaded one at a time by the record's
 * serviceRecordId and a stepId, answers are posted to answerStep, and option products go to the
 * cart. Most calls are suspend functions that return a Kotlin Result from awaitResult, built on
 * the base URL inherited from ServerConfig. File uploads turn FileUploader's callbacks into a
 * coroutine and retry after fixed waits.
 */
package com.ch999.soldalin.order.inspection.process.model.repository

import app.net.callback.NoOpCallback
import app.orderrecord.EventTracker
import app.util4.ServerConfig
import app.util4.UploadHelper
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexIntentParam
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepListData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionProductData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepTitleData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexSubmitData
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import http.HttpClient
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import log.report.toFullMessage
import inspection.AppLogger

class LanbeDexRepository : ServerConfig() {

    /**
     * Wait in seconds before each retry, so the array's size sets the retry count: two entries
     * give three upload attempts in total.
     */
    private val uploadRetryDelaySeconds = longArrayOf(2, 3)

    /**
     * Suspends until the uploader calls back once, and resumes with success or with a
     * RuntimeException that carries only errorMsg; attempt is used only to label the failure
     * report.
     */
    private suspend fun uploadFileOnce(
        file: File,
        attempt: Int
    ): Result<FileUploadResult> {
        return suspendCoroutine { continuation ->
            val callback = object : FileUploader.ThrowableUploadCallback {
                override fun uploadSuccess(uploadResult: FileUploadResult) {
                    continuation.resume(Result.success(uploadResult))
                }

                override fun uploadFail(e: Throwable, errorMsg: String, httpCode: Int) {
                    EventTracker.report(
                        "第 $attempt 次上传文件失败: errorMsg=$errorMsg, httpCode=$httpCode, e=${e.toFullMessage()}"
                    )
                    continuation.resume(Result.failure(RuntimeException(errorMsg)))
                }
            }
            FileUploader.createBuilder(JiujiContextProvider.application)
                .setBaseUrl(UploadHelper(JiujiContextProvider.application).uploadUrl)
                .getClient()
                .uploadFile("jiuxunyunneo", 0, file, callback)
        }
    }

    /**
     * Returns the full step list for the record; getStepData takes a title from this list to load
     * one step.
     */
    suspend fun getStepListData(param: LanbeDexIntentParam): Result<LanbeDexStepListData?> {
        return HttpClient.getAs(LanbeDexStepListData::class.java, "${getBaseUrl()}/adminApi/app/orderMachineCheck/listStep")
            .setQuery("serviceRecordId", param.serviceRecordId)
            .awaitResult()
    }

    suspend fun getStepData(
        param: LanbeDexIntentParam?,
        data: LanbeDexStepTitleData
    ): Result<LanbeDexStepData?> {
        return HttpClient.getAs(LanbeDexStepData::class.java, "${getBaseUrl()}/adminApi/app/orderMachineCheck/getStepData")
            .setQuery("serviceRecordId", param?.serviceRecordId)
            .setQuery("currStepId", data.stepId)
            .awaitResult()
    }


    /**
     * Fire-and-forget and not suspending: the caller gets no result, and failures are only
     * reported, never thrown.
     */
    fun cancelInspection(param: LanbeDexIntentParam?) {
        HttpClient.getAs(Any::class.java, "${getBaseUrl()}/adminApi/app/orderMachineCheck/deleteStepData")
            .setQuery("serviceRecordId", param?.serviceRecordId)
            .executeAsync(object : NoOpCallback<Any>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    EventTracker.report("作废验机记录失败 ${e.toFullMessage()}")
                }

                override fun onSuccess(result: Any) {
                    AppLogger.log("作废验机记录成功")
                }
            })
    }

    /**
     * Example: attempt 1 fails, then it waits 2 s and tries attempt 2; that fails too, so it waits
     * 3 s and tries attempt 3. A third failure is returned because attempt 3 exceeds maxAttempt 2.
     */
    suspend fun uploadFile(file: File): Result<FileUploadResult?> {
        var attempt = 1
        var result: Result<FileUploadResult?> = uploadFileOnce(file, attempt)
        val maxAttempt = uploadRetryDelaySeconds.size
        // Retry after each configured delay while the upload keeps failing
        while (result.isFailure && attempt <= maxAttempt) {
            // attempt is at least 1 and at most maxAttempt inside the loop, so the index stays in
            // bounds.
            val delayMillis = uploadRetryDelaySeconds[attempt - 1]
            delay(delayMillis.toDuration(DurationUnit.SECONDS))
            attempt += 1
            result = uploadFileOnce(file, attempt)
        }
        return result
    }

    /**
     * A single upload through UploadHelper with the caller's callback, with none of uploadFile's
     * retries.
     */
    fun uploadFileWithCallback(file: File, callback: FileUploader.UploadCallback) {
        UploadHelper(JiujiContextProvider.application).uploadFile(file, callback)
    }

    suspend fun submitStep(data: LanbeDexSubmitData): Result<Any?> {
        return HttpClient.postAs(Any::class.java, "${getBaseUrl()}/adminApi/app/orderMachineCheck/answerStep").setBody(data).awaitResult()
    }


    /**
     * Sends the parent option's id with the chosen product's ppid as request parameters rather
     * than query values; a null parent is passed on as a null stepOptionId.
     */
    suspend fun addProductToCart(
        parent: LanbeDexStepOptionData?,
        child: LanbeDexStepOptionProductData
    ): Result<Any?> {
        return HttpClient.postAs(Any::class.java, "${getBaseUrl()}/adminApi/app/orderMachineCheck/addCart")
            .setParam("stepOptionId", parent?.stepOptionId)
            .setParam("ppid", child.ppid)
            .awaitResult()
    }
}
