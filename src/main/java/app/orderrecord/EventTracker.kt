/*
 * Coordinates one order recording session at a time for web pages and for the phone inspection
 * flow. currentRecordParam holds the active session, and sessionOf matches each incoming request
 * to it by orderId and orderType. A start passes through startOrderRecord (conflict check and
 * session takeover), then RecordPermissionCallback (microphone permission), then
 * RecordServiceCallback, which runs inside the microphone foreground service and creates or reuses
 * the session's recorder. Pause, resume, status and stop act on the matched session's recorder.
 * onRecordStop moves a stopped session to lastParam, and notifyFinish releases it. Page results go
 * out through sendCallback, and native callers hear through notifyStart or notifyStop.
 */
package app.orderrecord

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import app.floatwindow.FloatWindow
import app.foregroundservice.ClassBoundServiceHelper
import app.util4.PermissionHelper
import app.foregroundservice.ServiceTask
import app.orderrecord2.DefaultFileSizeFormatter
import app.orderrecord2.RecordFileManager
import app.orderrecord2.RecordMarkManager
import com.ch999.sales.ai.common.service.CommonForegroundService
import com.ch999.sales.ai.common.service.MicrophoneForegroundService
import com.ch999.soldalin.order.record.AppGetOrderRecordStatusResult
import log.report.LogReporter
import log.report.toFullMessage
import ui.permission.PermissionRequestDialog
import java.io.File

object EventTracker {

    // 录音默认超时 2小时, textmode 30分钟
    fun defaultTimeoutMillis(): Long {
        // The result is in milliseconds: 30 * 60 * 1000 = 1,800,000 in text mode, otherwise 2 * 60
        // * 60 * 1000 = 7,200,000. The Long literal makes the whole product a Long. parse divides
        // this by 60000, so a page that sends no timeoutMinutes gets 30 or 120.
        return if (AppDebug.isTextModel()) {
            30L * 60 * 1000
        } else {
            2L * 60 * 60 * 1000
        }
    }

    // 当前录音参数
    var currentRecordParam: WebOrderRecordParam? = null

    /**
     * Every log helper writes under the "EventTracker" tag. log and info are aliases of logInfo,
     * and error is an alias of logError.
     */
    fun logInfo(msg: String) {
        Log.i("EventTracker", msg)
    }

    fun logError(msg: String) {
        Log.e("EventTracker", msg)
    }

    fun logWarn(msg: String) {
        Log.w("EventTracker", msg)
    }

    fun log(msg: String) = logInfo(msg)

    fun info(msg: String) = logInfo(msg)

    fun error(msg: String) = logError(msg)

    /** Logs the failure and sends the log file to the log server. */
    fun report(msg: String) {
        logError(msg)
        LogReporter.reportLog()
    }

    fun formatFileSize(size: Long): String = DefaultFileSizeFormatter.formatFileSize(size)

    /** The session being stopped (uploading or submitting); its file is kept until it is done. */
    var lastParam: WebOrderRecordParam? = null

    /** A phone inspection left paused; reopening it from the regulation screen resumes it. */
    private var pausedInspection: WebOrderRecordParam? = null

    /** The recording runs in the microphone foreground service, bound on first use. */
    private val serviceHelper = ClassBoundServiceHelper(MicrophoneForegroundService::class.java)

    /** The web page that finished loading last (null once the web screen is gone). */
    var lastPageUrl: String? = null
        /**
         * Only trackPageFinished writes this value, and other code can only read it.
         */
        private set

    fun trackPageFinished(url: String?) {
        lastPageUrl = url
        logInfo("页面加载完成 $url，录音中 ${currentRecordParam?.describe()}")
    }

    /** The session this call is about: the current one when it is for the same order. */
    private fun sessionOf(param: WebOrderRecordParam): WebOrderRecordParam? =
        currentRecordParam?.takeIf { it.orderId == param.orderId && it.orderType == param.orderType }

    // H5 开始录音：同一单已在录音时继续，有其它单在录音时失败
    fun startOrderRecord(activity: Activity, param: WebOrderRecordParam) {
        val current = currentRecordParam
        // A different order already holds the session, so both the page and the native caller get
        // a failure naming the busy order, and the session is left untouched. For example, while
        // order A records, a start for B is refused with A's id.
        if (current != null && sessionOf(param) == null) {
            logWarn("已有录音 ${current.describe()}，不能开始 ${param.describe()}")
            param.sendCallback(param.createStartResult(false, "订单${current.orderId}正在录音中，请先结束"))
            param.notifyStart(false, "订单${current.orderId}正在录音中，请先结束")
            return
        }
        // The same order was asked again. The existing session object is kept, so its recorder and
        // files carry over.
        if (current != null) {
            // Same order again: the running session takes over this call's callbacks.
            current.startCallback = param.startCallback ?: current.startCallback
            // A recorder whose status is 2 is answered as already recording, and nothing is
            // restarted.
            if (current.recorder?.status == 2) {
                param.sendCallback(param.createStartResult(true, "已在录音中"))
                current.notifyStart(false, if (current.isLanbeDex) "电子验机录音已经录音中" else "已在录音中")
                return
            }
        }
        val session = current ?: param
        // The session is claimed before the permission and service steps. Both callbacks compare
        // against it by identity, so a session cancelled or replaced in between is ignored.
        currentRecordParam = session
        val callback = RecordPermissionCallback(session, activity)
        val permission = Manifest.permission.RECORD_AUDIO
        // When permission is already granted, the callback runs synchronously. Otherwise the
        // dialog's result reaches the same callback later.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback(true, arrayOf(permission))
        } else {
            PermissionRequestDialog(activity).request(permission).subscribe { callback(it, arrayOf(permission)) }
        }
    }

    /** Phone inspection start: the result comes back through onResult. */
    fun startRecord(activity: Activity, param: WebOrderRecordParam, onResult: (Boolean, String?) -> Unit) {
        // This callback is set before the start, so conflict, permission and service failures all
        // reach onResult too.
        param.startCallback = object : StringResultCallback {
            override fun onResult(success: Boolean, result: String?) = onResult(success, result)
        }
        startOrderRecord(activity, param)
    }

    // 启动录音
    private fun startRecording(param: WebOrderRecordParam) {
        logInfo("启动前台服务录音 ${param.describe()}")
        // The task runs later, once the service is available, and by then the session may have
        // changed. RecordServiceCallback checks for this.
        serviceHelper.addTask(RecordServiceCallback(param))
    }

    // 在前台服务中启动录音
    private fun startRecordingInService(service: CommonForegroundService, param: WebOrderRecordParam) {
        // The recorder is reused when the session already has one, for example after a pause. A
        // new recorder is stored on the param so later pause, resume and stop calls find it.
        val recorder = param.recorder ?: OrderRecordController(service, param).also { param.recorder = it }
        // The codes follow Recorder.startRecord: 0 is a fresh start, 1 means already recording and
        // 2 means resumed. Code 3 or any other value throws, and RecordServiceCallback catches
        // that, clears the session and reports the failure.
        when (recorder.startRecord()) {
            0 -> {
                RecordMarkManager.startMark(param)
                param.sendCallback(param.createStartResult(true, null))
                param.notifyStart(true, null)
                // Inspection sessions get no float window.
                if (!param.isLanbeDex) FloatWindow.checkPermissionAndShow(param)
            }
            1 -> {
                param.sendCallback(param.createStartResult(true, "已在录音中"))
                param.notifyStart(false, if (param.isLanbeDex) "电子验机录音已经录音中" else "已在录音中")
            }
            2 -> {
                param.sendCallback(param.createResumeResult(true, null))
                param.notifyStart(true, null)
                FloatWindow.bindView(param)
            }
            else -> throw IllegalStateException("录音启动失败 status=${recorder.status}")
        }
    }

    fun reportStatus(param: WebOrderRecordParam) {
        // With no matching session, status is null, so both flags sent to the page are false.
        val status = sessionOf(param)?.recorder?.status
        param.sendCallback(AppGetOrderRecordStatusResult(param, true, null, status == 2, status == 3))
    }

    /** Pauses the order's recording; fromWeb answers the page's callback. */
    fun notifyPause(param: WebOrderRecordParam, fromWeb: Boolean) {
        val session = sessionOf(param)
        // The comparison with true turns a missing session or recorder into false.
        val paused = session?.recorder?.pauseRecord() == true
        logInfo("暂停录音 ${param.describe()} $paused")
        if (fromWeb) param.sendCallback(param.createPauseResult(paused, if (paused) null else "当前没有进行中的录音"))
        session?.let { FloatWindow.bindView(it) }
    }

    fun notifyResume(param: WebOrderRecordParam, fromWeb: Boolean) {
        val session = sessionOf(param)
        // Only return codes 1 and 2 count as resumed. A missing session gives null, which counts
        // as not resumed.
        val resumed = session?.recorder?.startRecord().let { it == 1 || it == 2 }
        logInfo("继续录音 ${param.describe()} $resumed")
        if (fromWeb) param.sendCallback(param.createResumeResult(resumed, if (resumed) null else "当前没有暂停的录音"))
        session?.let { FloatWindow.bindView(it) }
    }

    /**
     * force is passed as fromWeb, so the page is answered only when force is true.
     */
    fun resumeOrder(param: WebOrderRecordParam, force: Boolean) = notifyResume(param, force)

    /** The page stops the recording; the page's callback gets the result once it is submitted. */
    fun stopOrderRecord(param: WebOrderRecordParam) {
        val session = sessionOf(param)
        if (session?.recorder == null) {
            param.sendCallback(param.createStopResult(false, "当前没有进行中的录音"))
            return
        }
        // recorder is a mutable property, so it is read again with a safe call rather than
        // smart-cast.
        session.recorder?.stopRecord(false)
    }

    /** Ends a recording from the app (float window, push, entering an inspection): finishCallback is told. */
    fun finishOrder(param: WebOrderRecordParam, force: Boolean) {
        logInfo("结束录音 ${param.describe()} force=$force")
        // This works on the given object's own recorder, not on sessionOf, so the caller must pass
        // the session object itself.
        val recorder = param.recorder
        if (recorder == null) {
            // With no recorder yet (for example while the permission dialog is open), only the
            // session is released. The pending RecordPermissionCallback then sees the mismatch and
            // does nothing.
            if (currentRecordParam === param) currentRecordParam = null
            return
        }
        recorder.stopRecord(true)
    }

    fun finishRecord(param: WebOrderRecordParam) = finishOrder(param, true)

    /** Stops the inspection recording and hands back its file. */
    fun finishRecord(param: WebOrderRecordParam, onFile: (File?) -> Unit) {
        param.stopCallback = object : FileResultCallback {
            override fun onResult(success: Boolean, result: File?) = onFile(result)
        }
        val recorder = param.recorder
        // With no recorder, onFile is called at once with outputFile, which may be null.
        if (recorder == null) param.notifyStop(false, param.outputFile) else recorder.stopRecord(false)
    }

    fun resumeAfterTimeout(param: WebOrderRecordParam) {
        // A missing session or recorder is reported as a failed resume.
        val resumed = sessionOf(param)?.recorder?.resumeAfterTimeout() == true
        param.sendCallback(param.createResumeResult(resumed, null))
    }

    /** The inspection is abandoned: its recording stops and its files go. */
    fun cancelRecord(param: WebOrderRecordParam) {
        // The callbacks are cleared before stopping, so from here on notifyStart and notifyStop
        // only log.
        param.startCallback = null
        param.stopCallback = null
        param.recorder?.stopRecord(false)
        if (currentRecordParam === param) currentRecordParam = null
        // A paused inspection with the same orderId is dropped as well, so it is not offered for
        // resuming.
        if (pausedInspection?.orderId == param.orderId) pausedInspection = null
        RecordMarkManager.clearMark()
        RecordFileManager.deleteInspectionRecords(param)
    }

    fun onRecordStop(orderId: String?) {
        RecordMarkManager.stopMark(orderId)
        // An inspection keeps its session until the inspection screen lets it go (paused or submitted).
        val param = currentRecordParam?.takeIf { it.orderId == orderId && !it.isLanbeDex } ?: return
        // The session moves to lastParam, which frees currentRecordParam so another order can
        // start while this one uploads.
        lastParam = param
        currentRecordParam = null
    }

    fun onSubmitSuccess(orderId: String?) = RecordMarkManager.submitMark(orderId)

    fun onSubmitted(serviceRecordId: String?) {
        RecordMarkManager.submitMark(serviceRecordId)
        // A submitted inspection is no longer offered as paused.
        if (pausedInspection?.orderId == serviceRecordId) pausedInspection = null
    }

    /** The recording is over (submitted or given up); the page hears of a stop it asked for. */
    fun notifyFinish(param: WebOrderRecordParam, success: Boolean, msg: String?) {
        logInfo("录音结束 ${param.describe()} $success $msg")
        if (lastParam === param) lastParam = null
        // The recorder is dropped, so a later start on this object builds a new one.
        param.recorder = null
        // Inspection sessions keep currentRecordParam, send no page result and leave the float
        // window alone.
        if (!param.isLanbeDex) {
            if (currentRecordParam === param) currentRecordParam = null
            param.sendCallback(param.createStopResult(success, msg))
            FloatWindow.hideWindow()
        }
    }

    /** A pushed order change (type 14): the order's recording ends. */
    fun onOrderPush(orderId: String?) {
        // Only a non-inspection session for the pushed order is ended. Otherwise nothing happens.
        val param = currentRecordParam?.takeIf { !it.isLanbeDex && it.orderId == orderId }
        logInfo("订单推送 $orderId，录音中 ${param?.describe()}")
        param?.let { finishOrder(it, true) }
    }

    /** Cache cleared (sign-out): drops the paused inspection and the order recordings not in use. */
    fun clear() {
        // currentRecordParam and lastParam are not touched here.
        pausedInspection = null
        RecordFileManager.clearOrderRecords()
    }

    fun setPauseRecordParam(param: WebOrderRecordParam?) {
        pausedInspection = param
    }

    fun currentInspectionRecord(): WebOrderRecordParam? = pausedInspection

    fun saveRecordedMillis(orderId: String?, millis: Long) = RecordMarkManager.updateDuration(orderId, millis)

    fun recordDirectory(param: WebOrderRecordParam, ensureExists: Boolean): File =
        RecordFileManager.getRecordDir(param, ensureExists)

    fun createRecordFile(dir: File, baseName: String, suffix: String?, isAppend: Boolean): File =
        RecordFileManager.nextAvailableFile(dir, baseName, suffix.orEmpty(), isAppend)

    fun deleteRecordFile(file: File, baseName: String) = RecordFileManager.deleteRecordFile(file, baseName)

    fun deleteRecordDir(param: WebOrderRecordParam) = RecordFileManager.deleteInspectionRecords(param)

    suspend fun mergeRecordFiles(param: WebOrderRecordParam): File? = RecordFileManager.mergeInspectionRecord(param)

    class RecordPermissionCallback(
        private val param: WebOrderRecordParam,
        private val context: Activity,
    ) : Function2<Boolean, Array<out String>, Unit> {
        // This implements Function2 so it can be called as callback(granted, permissions) both
        // directly and from the dialog subscription.
        override fun invoke(granted: Boolean, permissions: Array<out String>) {
            // 会话已被替换或取消时忽略结果
            if (currentRecordParam !== param) {
                logInfo("录音会话已取消，忽略权限结果 orderId=${param.orderId}")
                return
            }
            if (granted) {
                startRecording(param)
            } else {
                // On denial the session is released, so the next start is not refused as a
                // conflict. The user is asked again for the missing permission, and both callers
                // get a failure.
                currentRecordParam = null
                logInfo("录音权限被拒绝 orderId=${param.orderId}，currentRecordParam 置为 null")
                PermissionHelper.requestMissingPermissions(context, *permissions)
                param.sendCallback(param.createStartResult(false, "麦克风权限未开启"))
                param.notifyStart(false, "麦克风权限未开启")
            }
        }
    }

    class RecordServiceCallback(
        private val param: WebOrderRecordParam,
    ) : ServiceTask {
        /**
         * This is executed with the bound foreground service instance as its argument.
         */
        override suspend fun execute(service: CommonForegroundService) {
            // 会话已被替换或取消时忽略结果
            if (currentRecordParam !== param) {
                logInfo("录音会话已取消，忽略前台服务结果 orderId=${param.orderId}")
                return
            }
            try {
                startRecordingInService(service, param)
            } catch (e: Exception) {
                // Any exception, including the one thrown for an unknown start code, releases the
                // session and reports a failed start.
                currentRecordParam = null
                logError("订单录音启动失败 ${e.toFullMessage()}，currentRecordParam 置为 null")
                param.sendCallback(param.createStartResult(false, "录音启动失败"))
                param.notifyStart(false, "录音启动失败")
            }
        }
    }

}
