/*
 * Runs one recording session for an order as a Recorder. It drives a RecorderControl engine
 * through start, pause, resume and stop, while a one-second timer tracks duration and enforces the
 * timeout. Duration is recordedMillis, the sum of closed segments, plus the timer's elapsed time
 * for the open segment. On stop, the isLanbeDex case hands the file back directly; an ordinary
 * order uploads the file, submits the returned URL for AI analysis, and reports through
 * finishCallback and EventTracker.notifyFinish. Upload and submit each retry automatically before
 * asking the user, and param.isFinished marks the span in which another stop is ignored.
 */
package app.orderrecord

import androidx.lifecycle.LifecycleOwner
import app.net.callback.NoOpCallback
import com.ch999.sales.ai.common.service.CommonForegroundService
import com.ch999.soldalin.order.record.recorder.M4aAudioRecorder
import com.ch999.soldalin.order.record.recorder.RecorderControl
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.helper.TimerTaskHelper
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import app.common.AppConfig
import config.NotificationIds
import dialog.DefaultDialogHelper
import executor2.AppExecutor
import app.floatwindow.FloatWindow
import http.HttpClient
import jsbridge.EventBridge
import log.report.LogReporter
import log.report.toFullMessage
import app.base.network.withServiceName
import app.notification.CustomNotificationHelper
import resources.Drawables
import app.util4.UploadHelper
import java.io.File

/**
 * 录音控制类。
 * 负责单次录音任务的逻辑：计时、录音引擎（委托 [RecorderControl]）、前台通知、
 * 文件上传（带重试）、AI 分析提交（带重试）以及结果回调。
 */
class OrderRecordController(
    private val service: CommonForegroundService,
    private val param: WebOrderRecordParam
) : Recorder {

    /** 是否需要在结束时回调 finishCallback（由 stopRecord 调用方指定） */
    private var notifyFinish = false

    /** 录音引擎 */
    private val recorder: RecorderControl = M4aAudioRecorder()

    /** 计时器：每隔 1 秒检查一次录音时长 */
    private val recordHelper = TimerTaskHelper(lifecycleOwner(), 1_000L) { onTimerTick() }

    /** 通知栏录音状态橫幅 */
    private val notification = CustomNotificationHelper(
        service,
        "LanbeDexNotification", "电子验机录音通知", NotificationIds.newId()
    ) {
        // Title and text depend on isLanbeDex, and the notification is ongoing, so the user cannot
        // swipe it away while recording.
        it.setContentTitle(if (param.isLanbeDex) "电子验机" else "订单记录")
            .setContentText(if (param.isLanbeDex) "正在录音…" else "订单记录中…")
            .setSmallIcon(Drawables.NOTIFICATION_ICON).setOngoing(true).setPriority(1)
    }

    /**
     * Duration summed over finished segments across pause and resume. It is reset on a fresh start,
     * by resumeAfterTimeout and by the continue choice of the timeout dialog.
     */
    private var recordedMillis = 0L

    /**
     * Set while the timeout dialog is up; it stops onTimerTick from opening a second dialog, and
     * it is the only state in which resumeAfterTimeout acts.
     */
    private var timeoutDialogShown = false

    private var pendingFileUrl: String? = null

    /**
     * Handles a continue choice that comes from outside the dialog: it returns false and does
     * nothing unless the timeout dialog is showing, and otherwise does what the dialog's continue
     * button does.
     */
    override fun resumeAfterTimeout(): Boolean {
        if (!timeoutDialogShown) {
            log("resumeAfterTimeout 弹窗未显示，忽略")
            return false
        }
        log("超时弹窗用户点击继续录音")
        timeoutDialogShown = false
        // Zeroing starts a new timeout window, and it also drops the earlier time from
        // getDurationSeconds.
        recordedMillis = 0
        recordHelper.start()
        return true
    }

    override fun stopRecord(notifyFinish: Boolean) {
        // param.isFinished is true from the first upload attempt until submit success or
        // cleanupOnFailure, so a stop during upload, submit or a retry dialog returns here.
        if (param.isFinished) {
            // 正在上传/提交中，忽略重复结束
            log("stopRecord 已在处理中，忽略重复调用")
            return
        }
        timeoutDialogShown = false
        // Stored so that the later asynchronous handleSubmitSuccess or cleanupOnFailure knows
        // whether to send finishCallback.
        this@OrderRecordController.notifyFinish = notifyFinish
        // The engine is released first, then the open segment's time is folded into recordedMillis
        // before the timer is cancelled.
        recorder.release()
        EventTracker.onRecordStop(param.orderId)
        recordStatusChanged("停止")
        recordHelper.cancel()
        // Electronic inspection skips upload and submit: the file is reported as a success right
        // away, and isFinished is not set on this path.
        if (param.isLanbeDex) {  // 电子验机
            notification.stopForeground(service)

            param.outputFile = recordFile
            EventTracker.notifyFinish(param, true, null)
            param.notifyStop(true, recordFile)     // 通知录音完成
        } else {    // 常规订单录音
            val f = recordFile
            // A missing or zero-length file ends the session as a failure, with no upload attempt.
            if (f == null || !f.exists() || f.length() <= 0) {
                log("录音文件不存在或为空")
                LogReporter.reportLog()
                cleanupOnFailure("录音文件不存在或为空")
                return
            }
            // Starts the chain uploadRecording, handleUploadResult, submitRecording,
            // handleSubmitSuccess, where each failure branches into its retry handler.
            uploadRecording(f)
        }
    }

    // 上传/提交失败后的重试间隔（秒）
    private val retryDelaysSeconds = intArrayOf(2, 3)
    /**
     * Two delays give two automatic retries. The methods' own retryCount parameter shadows this
     * field, which is why the handlers write this.retryCount.
     */
    private val retryCount = retryDelaysSeconds.size

    // 1. 上传录音文件
    private fun uploadRecording(recordFile: File, retryCount: Int = 0) {
        // retryCount is the zero-based attempt index; currentCount is used only in log text.
        val currentCount = retryCount + 1
        log("第 ${currentCount} 次上传录音文件 ${recordFile}")
        param.isFinished = true
        FloatWindow.bindView(param)

        FileUploader.createBuilder(JiujiContextProvider.getContext())
            .setBaseUrl(UploadHelper(JiujiContextProvider.getContext()).uploadUrl)
            .getClient()
            .uploadFile(
                "neo-order-record",
                720,
                recordFile,
                object : FileUploader.ThrowableUploadCallback {
                    override fun uploadSuccess(uploadResult: FileUploadResult) {
                        log("第 ${currentCount} 次上传录音成功，删除录音文件及其 base/index 文件")
                        // The local recording is deleted once the upload succeeds, so later submit
                        // retries reuse the uploaded URL and never upload again.
                        EventTracker.deleteRecordFile(recordFile, param.orderId ?: "")

                        handleUploadResult(uploadResult)
                    }

                    override fun uploadFail(
                        e: Throwable,
                        errorMsg: String,
                        httpCode: Int
                    ) {
                        EventTracker.logError(
                            "第 ${currentCount} 次上传录音失败 errorMsg=$errorMsg, httpCode=$httpCode, e=${e.toFullMessage()}"
                        )
                        // The unchanged retryCount is passed on, and handleUploadFailure chooses
                        // between a delayed retry and the dialog.
                        handleUploadFailure(recordFile, retryCount, "销售助手上传失败\n$errorMsg")
                    }
                })
    }

    // 2. 提交 AI 分析任务
    private fun submitRecording(recordingUrl: String?, retryCount: Int = 0) {
        // The body is the param's map with recordingUrl added; a null URL is still put into the
        // map.
        val map: MutableMap<String, Any?> = param.toMap().toMutableMap()
        map["recordingUrl"] = recordingUrl

        val currentCount = retryCount + 1
        log("第 ${currentCount} 次提交AI分析 orderId=${param.orderId} fileUrl=$recordingUrl")
        HttpClient.postAs(
            Any::class.java,
            "${AppConfig.moaUrl}/small-oa/oa-api/ai/recording/submit/v1"
        )
            .setBody(map)
            .withServiceName("oa-train")
            .executeAsync(object : NoOpCallback<Any>() {
                // The response body is ignored; any success ends the session.
                override fun onSuccess(result: Any) {
                    handleSubmitSuccess()
                }

                override fun onError(e: Throwable) {
                    EventTracker.logError("第 ${currentCount} 次提交AI分析失败 ${e.toFullMessage()}")
                    // The error text carries the exception's localized message, and
                    // handleSubmitFailure scans it for two server messages that skip automatic
                    // retries.
                    handleSubmitFailure(
                        recordingUrl,
                        retryCount,
                        "销售助手提交失败\n${e.localizedMessage ?: ""}"
                    )
                }
            })
    }

    /**
     * 暂停不是"停止"结束录音，暂停后还可以继续录音，结束后录音就不能继续了
     * 暂停后，停止计时器，统计录制时长
     */
    override fun pauseRecord(): Boolean {
        // Only after the engine reports a successful pause does the notification leave the
        // foreground, the segment time get added, and the timer stop; on failure nothing changes
        // and false is returned.
        return if (recorder.pause()) {
            notification.stopForeground(service)
            recordStatusChanged("暂停")
            recordHelper.cancel()
            true
        } else {
            log("暂停录音失败")
            false
        }
    }

    override val recordFile: File?
        get() = recorder.outputFile

    override fun isRecording(): Boolean = recorder.isRecording()

    override fun isPrepared(): Boolean = recorder.state == RecorderControl.STATE_PREPARED

    /**
     * Example: 60_000 ms in closed segments plus 2_900 ms on the running timer gives 62_900 / 1000
     * = 62 s, because integer division drops the fraction.
     */
    override fun getDurationSeconds(): Int = ((recordedMillis + recordHelper.elapsedTime) / 1000).toInt()

    /**
     * 启动录音
     * @return 开始结果
     * 0 录音开始成功
     * 1 已在录音中
     * 2 录音继续成功
     * 3 录音开始或继续失败
     */
    override fun startRecord(): Int {
        // The checks run in order: recording, then paused, then fresh start. A paused session is
        // therefore resumed and keeps its file instead of getting a new one.
        if (recorder.isRecording()) {
            log("startRecord 但是已在录音中")
            return 1
        }
        if (recorder.isPaused()) {
            if (recorder.resume()) {
                log("startRecord 从暂停恢复成功，已录制 ${recordedMillis} ms")
                onRecordResumed()
                return 2
            } else {
                EventTracker.logError("startRecord 从暂停恢复失败")
                return 3
            }
        }
        // A fresh start builds a new file, and the engine's start result picks code 0 or 3.
        val recordFile = buildRecordFile()
        pendingFileUrl = null
        if (recorder.start(recordFile)) {
            onRecordStarted()
            return 0
        } else {
            EventTracker.logError("startRecord 失败 orderId=${param.orderId}")
            return 3
        }
    }

    override val status: Int
        get() = recorder.state

    /**
     * Example with delays [2, 3]: retryCount 0 waits 2 s, 1 waits 3 s, and 2 opens the dialog. The
     * dialog's retry calls uploadRecording with the default 0, so it restarts the full
     * three-attempt cycle.
     */
    private fun handleUploadFailure(recordFile: File, retryCount: Int, errorMessage: String) {
        if (retryCount < this.retryCount) {
            val delaySeconds: Int = retryDelaysSeconds.get(retryCount)
            log("上传录音失败，" + delaySeconds + "s 后重试")
            AppExecutor.postOnMain(delaySeconds * 1000L, {
                uploadRecording(
                    recordFile,
                    retryCount + 1
                )
            })
        } else {
            log("上传录音失败，已重试 ${this.retryCount} 次，弹窗提示")
            showRetryDialog(errorMessage) {
                uploadRecording(recordFile)
            }
        }
    }

    /**
     * Only the uploaded file's URL goes on to the submit step, whose retry count starts at 0.
     */
    private fun handleUploadResult(result: FileUploadResult) {
        submitRecording(result.fileUrl)
    }

    /**
     * Adds the timer's elapsed time to recordedMillis and copies the total into param.startTime.
     * It is called on pause, stop and timeout, and each of them cancels the timer right after.
     */
    private fun recordStatusChanged(status: String) {
        val m = recordHelper.elapsedTime
        recordedMillis += m
        param.startTime = recordedMillis
        log("录音已" + status + "，本次录音时长 " + m + " ms，累计录音时长 " + recordedMillis + " ms")
    }

    /**
     * With no current Activity, the choice falls to cancel, which ends the session through
     * cleanupOnFailure and a log report.
     */
    private fun showRetryDialog(message: String, onRetry: () -> Unit) {
        log("显示重试弹窗 message=$message")
        val activity = JiujiContextProvider.getCurrentActivity()
        if (activity == null) {
            log("无 Activity 上下文，无法弹窗，按取消处理")
            cleanupOnFailure(message)

            LogReporter.reportLog()
            return
        }

        // The dialog is made non-cancelable, so the user must pick retry or cancel.
        DefaultDialogHelper.showConfirm(
            activity, message,
            cancelText = "取消", cancelListener = {
                log("用户点击取消，放弃提交")
                cleanupOnFailure(message)
                LogReporter.reportLog()
            },
            okText = "重试", okListener = {
                log("用户点击重试")
                onRetry.invoke()
            }).setCancelable(false)
    }

    /**
     * Clearing isFinished lets a later stopRecord run again. finishCallback is sent only when
     * stopRecord had notifyFinish true and the callback is non-empty.
     */
    private fun handleSubmitSuccess() {
        log("提交AI分析成功 orderId=${param.orderId}")
        EventTracker.onSubmitSuccess(param.orderId)
        param.isFinished = false
        notification.stopForeground(service)
        if (notifyFinish && param.finishCallback?.isNotEmpty() == true) { // 主动停止录音，回调 FinishCallback
            log("非 H5 主动停止，回调 finishCallback")
            EventBridge.sendEvent(param.finishCallback!!, param.createStopResult(true, null))
        }
        EventTracker.notifyFinish(param, true, null)
    }

    private fun handleSubmitFailure(recordingUrl: String?, retryCount: Int, errorMessage: String) {
        // Messages containing either of these two server texts skip the automatic retries and go
        // straight to the dialog, whose retry resubmits the same URL from count 0.
        if (errorMessage.contains("余额不足")) {
            log("提交录音失败，已重试 $retryCount 次，余额不足，弹窗提示")
            showRetryDialog(errorMessage) {
                submitRecording(recordingUrl)
            }
            return
        }

        if (errorMessage.contains("录音任务不存在")) {
            log("提交录音失败，已重试 $retryCount 次，录音任务不存在，弹窗提示")
            showRetryDialog(errorMessage) {
                submitRecording(recordingUrl)
            }
            return
        }

        // Other errors follow the same 2 s then 3 s schedule as uploads before falling back to the
        // dialog.
        if (retryCount < this.retryCount) {
            val delaySeconds: Int = retryDelaysSeconds.get(retryCount)
            log("提交录音失败，" + delaySeconds + "s 后重试")
            AppExecutor.postOnMain(delaySeconds * 1000L, {
                submitRecording(
                    recordingUrl,
                    retryCount + 1
                )
            })
        } else {
            log("提交录音失败，已重试 $retryCount 次，弹窗提示")
            showRetryDialog(errorMessage) {
                submitRecording(recordingUrl)
            }
        }
    }

    /**
     * 上传/提交最终失败时的清理：取消通知、失败回调。
     */
    private fun cleanupOnFailure(reason: String) {
        // Mirrors handleSubmitSuccess with success false, passing the reason text to both
        // finishCallback and EventTracker. No file is touched here.
        log("cleanupOnFailure $reason")
        param.isFinished = false
        notification.stopForeground(service)

        if (notifyFinish && param.finishCallback?.isNotEmpty() == true) { // 回调 finishCallback
            EventBridge.sendEvent(param.finishCallback!!, param.createStopResult(false, reason))
        }

        EventTracker.notifyFinish(param, false, reason)
    }

    // #region 私有方法 +++++++++++++++++++++++++++++++++++++++++++++++++
    private fun lifecycleOwner(): LifecycleOwner = service

    /** 构建录音输出文件，目录和命名由 EventTracker.createRecordFile 统一管理   */
    private fun buildRecordFile(): File? {
        // The directory and name come from EventTracker, with the engine's tag as suffix and an
        // empty string when orderId is null.
        val dir = EventTracker.recordDirectory(param, true)
        val suffix = recorder.tag
        return EventTracker.createRecordFile(dir, param.orderId ?: "", suffix, true)
    }

    /** 定时器回调：每秒被调用一次，检查是否到达录音超时时间，到时间触发判断是否要继续执行 */
    private fun onTimerTick() {
        // Electronic inspection sessions have no timeout check and no saved progress.
        if (param.isLanbeDex) {
            return
        }
        val total = recordedMillis + recordHelper.elapsedTime
        // The running total is saved every tick, before the timeout check.
        EventTracker.saveRecordedMillis(param.orderId, total)
        // Example: with timeoutMillis 1_800_000 and recordedMillis 1_200_000, ticks return here
        // until the open segment reaches 600_000 ms.
        if (total < param.timeoutMillis) {
            return
        }
        // Past the limit, the segment is closed and the timer stops, so no more ticks arrive until
        // something restarts it; the engine itself is not paused here.
        recordStatusChanged("超时")
        recordHelper.cancel()
        if (timeoutDialogShown) {    // 已显示过超时弹窗，不重复
            log("超时弹窗已显示，忽略重复触发")
            return
        }
        if (param.showTimeout) {
            // The flag is set before the Activity lookup and cleared if none is found, which
            // leaves the timer stopped with no dialog.
            timeoutDialogShown = true
            val activity = JiujiContextProvider.getCurrentActivity()
            if (activity == null) {
                log("录音达到 " + param.timeoutMillis + "ms，但未获取到 activity")
                timeoutDialogShown = false
                return
            }
            val msg = "请确认是否继续订单{" + param.orderId + "}销售助手记录？"
            log("录音达到 " + param.timeoutMillis + "ms，显示超时弹窗")
            // End stops with notifyFinish true. Continue zeroes recordedMillis and restarts the
            // timer, giving a fresh timeout window while the engine keeps the same file.
            DefaultDialogHelper.showConfirm(
                activity, msg,
                cancelText = "结束", cancelListener = { // 结束录音
                    timeoutDialogShown = false
                    log("用户点击结束录音")
                    stopRecord(true)
                },
                okText = "继续", okListener = { // 继续录音
                    timeoutDialogShown = false
                    log("用户点击继续录音")
                    recordedMillis = 0
                    recordHelper.start()
                })
        } else {
            // Without showTimeout, the recording ends through the same stopRecord(true) path as
            // the dialog's end button.
            log("录音达到 " + param.timeoutMillis + "ms，orderType=" + param.orderType + "，直接自动结束")
            timeoutDialogShown = false
            stopRecord(true)
        }
    }

    private fun onRecordResumed() {
        log("onResumeRecord 录音已继续")
        // The notification returns to the foreground, and any running timer is cancelled before a
        // new start.
        notification.startForeground(service, service.serviceType)
        recordHelper.cancel()
        recordHelper.start()
    }

    private fun onRecordStarted() {
        log("onStartRecord 录音已开始，" + recordFile)
        // A fresh start clears both the accumulated time and param.startTime before the timer
        // starts.
        recordedMillis = 0
        param.startTime = 0
        recordHelper.start()
        notification.startForeground(service, service.serviceType)
    }

    private fun log(message: Any) {
        EventTracker.log(message.toString())
    }

}
