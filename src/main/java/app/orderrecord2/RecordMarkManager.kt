/*
 * Tracks one recording session at a time as a single mark, kept in memory and in the cache under
 * "order_record_mark". startMark writes status 0, stopMark moves it to 1 and submitMark to 2, and
 * each change is saved through saveMark. loadMark serves the in-memory copy first and falls back
 * to the cache, so every method works on the same object. updateDuration stores the recorded
 * length and limits how often it is written to the cache. At launch, recoverOnLaunch reads any
 * leftover mark, reports an unfinished non-phone-inspection recording to the server
 * asynchronously, and then clears the mark.
 */
package app.orderrecord2

import app.cache.prefs.CacheFacade
import app.common.AppConfig
import app.net.callback.NoOpCallback
import app.orderrecord.EventTracker
import app.orderrecord.WebOrderRecordParam
import com.ch999.soldalin.order.record.helper.OrderRecordMarkData
import http.HttpClient
import log.report.toFullMessage
import kotlin.math.abs

/**
 * 录音任务标记辅助，用于记录录音的开始、停止和提交，以及在异常退出时上报录音终止状态。
 * 录音标记会保存到本地缓存中，启动时会读取本地缓存来判断是否需要上报录音终止状态。
 */
object RecordMarkManager {
    @Volatile
    private var currentMark: OrderRecordMarkData? = null

    /**
     * Duration last written to the cache by updateDuration. A value of 0 means nothing has been
     * written for this mark yet, which forces the next update to be saved.
     */
    @Volatile
    private var lastDurationMs: Long = 0L

    /**
     * 启动恢复录音标记
     */
    fun recoverOnLaunch() {
        val data = loadMark()
        if (data == null) {
            EventTracker.logInfo("启动时本地无录音标记")
            return
        }
        // Only "phone_inspection" counts as phone inspection. Any other orderType, including null,
        // is treated as an order recording and is reported.
        val isPhone = data.orderType == "phone_inspection"
        val label = if (isPhone) "电子验机录音" else "订单录音"
        // Status 0 means started, 1 stopped and 2 submitted. Any other value matches no branch and
        // is only cleared.
        when (data.status) {
            0 -> {
                // Phone inspection recordings are only logged as a warning and never reported.
                if (isPhone) {
                    EventTracker.logWarn("启动时发现${label}已开始但未停止，$data")
                } else {
                    EventTracker.logInfo("启动时发现${label}已开始但未停止，进行上报，$data")
                    reportTerminate(data)
                }
            }
            1 -> {
                if (isPhone) {
                    EventTracker.logWarn("启动时发现${label}已停止但未提交，$data")
                } else {
                    EventTracker.logInfo("启动时发现${label}已停止但未提交，进行上报，$data")
                    reportTerminate(data)
                }
            }
            2 -> {
                EventTracker.logInfo("启动时发现上次${label}已提交，$data")
            }
        }
        // The mark is cleared after every branch, so it is handled at most once. This happens even
        // before the asynchronous report finishes or fails.
        clearMark()
    }

    /**
     * 清除录音标记
     */
    fun clearMark() {
        currentMark = null
        lastDurationMs = 0L
        CacheFacade.removeObject("order_record_mark")
    }

    /**
     * 加载录音标记数据
     */
    fun loadMark(): OrderRecordMarkData? {
        // The cache is read only when there is no in-memory mark, which happens after process
        // start or after clearMark.
        var mark = currentMark
        if (mark != null) {
            return mark
        }
        mark = CacheFacade.getObject(
            "order_record_mark",
            OrderRecordMarkData::class.java
        )
        if (mark != null) {
            currentMark = mark
            // Resetting here makes the first updateDuration after a reload write to the cache.
            lastDurationMs = 0L
        }
        return mark
    }

    /**
     * 更新录音时长
     */
    fun updateDuration(orderId: String?, durationMs: Long) {
        val mark = loadMark() ?: return
        if (mark.orderId != orderId) {
            return
        }
        // The duration is always set in memory but is saved only on the first update or when it
        // moves more than 10000 ms from the last saved value. For example, with 5000 last saved,
        // an update to 12000 stays in memory and an update to 15001 is saved. Because abs is used,
        // a backward jump also saves.
        mark.recordedDurationMs = durationMs
        if (lastDurationMs == 0L || abs(durationMs - lastDurationMs) > 10000) {
            lastDurationMs = durationMs
            saveMark(mark)
        }
    }

    /**
     * 开始录音标记
     */
    fun startMark(param: WebOrderRecordParam) {
        // Replaces any previous mark outright. fileName is null when there is no recorder or
        // recording file.
        val data = OrderRecordMarkData(
            orderId = param.orderId,
            orderType = param.orderType,
            status = 0,
            fileName = param.recorder?.recordFile?.name,
            startTime = System.currentTimeMillis(),
            stopTime = null,
            submitTime = null
        )
        saveMark(data)
        // Reset after saving so that the next updateDuration for this new mark persists.
        lastDurationMs = 0L
        EventTracker.logInfo("标记录音已开始 $data")
    }

    /**
     * 停止录音标记
     */
    fun stopMark(id: String?) {
        val data = loadMark() ?: return
        // A stop for a different order leaves the mark unchanged.
        if (data.orderId != id) {
            EventTracker.logInfo("标记录音已停止 id 不匹配，mark.orderId=${data.orderId}, id=$id")
            return
        }
        // The current status is not checked, so a stop after submit sets it back to 1.
        data.status = 1
        data.stopTime = System.currentTimeMillis()
        saveMark(data)
        EventTracker.logInfo("标记录音已停止 $data")
    }

    /**
     * 提交录音标记
     */
    fun submitMark(id: String?) {
        val data = loadMark() ?: return
        if (data.orderId != id) {
            EventTracker.logInfo("标记录音已提交 id 不匹配，mark.orderId=${data.orderId}, id=$id")
            return
        }
        // The status is set regardless of whether stopMark ran first.
        data.status = 2
        data.submitTime = System.currentTimeMillis()
        saveMark(data)
        EventTracker.logInfo("标记录音已提交 ${data.orderId} ${data.submitTime}")
    }

    /**
     * 上报录音终止信息
     */
    private fun reportTerminate(data: OrderRecordMarkData) {
        // Sends an asynchronous POST with orderId and orderType. The result is only logged by
        // MarkTerminateCallback and does not affect the mark.
        HttpClient.postAs(
            Any::class.java,
            AppConfig.moaUrl + "/small-oa/oa-api/ai/recording/terminateByAppClose/v1"
        )
            .setParam("orderId", data.orderId)
            .setParam("orderType", data.orderType)
            .executeAsync(
                MarkTerminateCallback(data)
            )
    }

    /**
     * 保存录音标记信息
     */
    fun saveMark(mark: OrderRecordMarkData) {
        // Sets memory before the cache so that loadMark returns this mark right away.
        currentMark = mark
        CacheFacade.putObject("order_record_mark", mark)
    }

    /**
     * 录音标记终止回调，用于处理录音标记上报的结果，记录相关日志信息
     */
    class MarkTerminateCallback(
        private val mark: OrderRecordMarkData
    ) : NoOpCallback<Any>() {
        /**
         * A failure is only logged, and recoverOnLaunch has already cleared the mark.
         */
        override fun onError(e: Throwable) {
            EventTracker.logWarn("上报标记失败 ${mark.orderId} ${e.toFullMessage()}")
        }

        override fun onSuccess(result: Any) {
            EventTracker.logInfo("上报标记成功 ${mark.orderId}")
        }
    }
}
