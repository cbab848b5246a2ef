/*
 * Saves per-page exposure records when a page stops and uploads them in batches. stopPage takes
 * the page's buffered records out of exposureMap on a single-thread executor, ends each one, and
 * inserts it or merges it into the exposure cache database. The first saved record then drives
 * uploadIfNeeded, which counts rows sharing its merge hash. On a second single-thread executor,
 * startUpload loads up to selectCountWhenUpload rows, groups them into event JSON, sends it, and
 * deletes the rows only when send succeeds. The volatile uploading flag stops a second batch from
 * starting while one is queued or running.
 */
package app.statistics

import android.content.Context
import com.ch999.lib.statistics.model.data.ExposureStatisticsCacheData
import com.ch999.lib.statistics.model.data.IStatisticsClientInfo
import com.ch999.lib.statistics.model.data.StatisticsData
import com.ch999.lib.statistics.model.data.StatisticsEventData
import com.ch999.lib.statistics.reposiory.ExposureStatisticsCacheDatabase
import app.statistics2.StatisticsManager
import app.statistics4.DefaultStatisticsEventMapper
import app.report2.Reporter
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 曝光数据上报器：负责缓存曝光数据、执行阈值判断及上报。
 */
class ExposureReporter(
    private val context: Context,
    private val isEnableProvider: () -> Boolean,
    private val reporter: Reporter<JSONObject>,
    private val filler: DefaultStatisticsEventMapper,
    private val clientInfo: IStatisticsClientInfo,
    private val ignoreEmptyUserId: Boolean,
    private val uploadThreshold: Int,
    private val selectCountWhenUpload: Int = 999
) : ExposureStopListener {

    /**
     * Set to true on the caller's thread in startUpload before the task is queued, and reset on
     * the upload thread after it finishes, so uploadIfNeeded skips every request in between.
     */
    @Volatile
    private var uploading = false
    /**
     * One worker with an unbounded queue, so page stops run one at a time in submission order and
     * one page's find-then-insert-or-update work ends before the next page's records are looked
     * up.
     */
    private val pageStopExecutor by lazy {
        ThreadPoolExecutor(
            1,
            1,
            0,
            TimeUnit.MILLISECONDS,
            LinkedBlockingDeque()
        )
    }
    /**
     * Kept apart from pageStopExecutor so a slow send does not hold back saving later page stops;
     * it has one worker, so batches never overlap.
     */
    private val uploadExecutor by lazy {
        ThreadPoolExecutor(
            1,
            1,
            0,
            TimeUnit.MILLISECONDS,
            LinkedBlockingDeque()
        )
    }
    private val dao: ExposureCacheDao by lazy {
        ExposureStatisticsCacheDatabase.getDatabase(context).exposureDao
    }

    /**
     * 以 pageId 为键记录该页面的曝光数据
     */
    private val exposureMap = mutableMapOf<String, MutableMap<String, ExposureStatisticsCacheData>>()

    /**
     * 按 uniqueMergeIdHash 分组的曝光数据
     */
    private data class ExposureStatisticsGroupData(
        val uniqueMergeIdHash: Int,
        val list: MutableList<ExposureStatisticsCacheData>
    )

    /**
     * @param pageId 页面 id
     * @param forceReport 是否强制上报
     */
    override fun stopPage(pageId: String, forceReport: Boolean) {
        if (!isEnabled()) {
            return
        }
        pageStopExecutor.execute {
            manager.log("曝光页停止 pageId=${pageId}")
            // Removing rather than reading means a page's buffer is saved at most once; a second
            // stop for the same pageId finds nothing and returns.
            val exposures = exposureMap.remove(pageId)
            if (exposures == null) {
                manager.log("没有记录过页面数据，忽略 pageId=${pageId}")
                return@execute
            }
            // Holds the first record that saved without throwing; after the loop, only its merge
            // group is checked for an upload.
            var lastExposure: ExposureStatisticsCacheData? = null
            exposures.forEach { (_, cacheData) ->
                cacheData.onExposureStop()
                manager.log("该页面有曝光 $cacheData")

                // A failure on one record is reported and the loop goes on, so the page's other
                // records are still saved.
                try {
                    saveExposure(cacheData).also {
                        if (lastExposure == null) {
                            lastExposure = it
                        }
                    }
                } catch (th: Throwable) {

                    manager.reportError(th)
                }

            }
            lastExposure?.also {
                uploadIfNeeded(it, forceReport)
            }
        }
    }

    /**
     * 根据当前合并曝光缓存的状态决定是否触发上报流程。
     */
    fun uploadIfNeeded(cache: ExposureStatisticsCacheData, forceReport: Boolean) {
        if (!isEnabled()) {
            return
        }
        if (!reporter.isConfigured()) {
            manager.log("上报器不可用")
            return
        }
        if (uploading) {
            manager.log("当前正在上报中，不再进行上报")
            return
        }
        val uniqueId = cache.uniqueMergeId
        manager.log("查看合并 id 为 $uniqueId 的数据有几条")
        // 这里并没有查全部的合并数据的数量
        val count = dao.countByMergeIdHash(cache.uniqueMergeIdHash)
        // Returns before the forceReport check, so a forced report with no matching rows sends
        // nothing.
        if (count == 0) {
            manager.log("当前数据库无记录匹配 $uniqueId，无需上报")
            return
        }
        manager.log("当前数据库有 $count 条记录匹配 $uniqueId")
        if (forceReport) {
            manager.log("强制上报")
            startUpload()
            return
        }
        // Example: with uploadThreshold 20, 20 rows for this merge hash start an upload, while 19
        // rows wait for a later stop.
        if (count >= uploadThreshold) {
            manager.log("$count 超过阈值 $uploadThreshold，开始上报")
            startUpload()
        }
    }

    private val manager: StatisticsManager
        get() {
            return StatisticsManager.instance
        }

    /**
     * 曝光是否启用
     *
     * @return true 启用，否则为 false
     */
    private fun isEnabled(): Boolean {
        val result = isEnableProvider()
        if (!result) {
            manager.log("曝光已被禁用")
        }
        return result
    }

    /**
     * 将列表转换为上报 JSON 数组。
     *
     * @param mergedList 合并后的曝光数据列表。
     * @return 包含上报字段的 JSON 数组。
     */
    private fun toReportArray(mergedList: List<ExposureStatisticsCacheData>): JSONArray =
        JSONArray().apply {
            mergedList.forEach { put(it.toReportData()) }
        }

    /**
     * 写入新的曝光数据。
     * 如果数据库中没有 uniqueMergeIdHash 和 uniqueExposureIdHash 都相同的数据，则插入数据，否则合并后更新数据库。
     *
     * @param cacheData 新曝光数据。
     * @return 写入数据库的数据
     */
    private fun saveExposure(cacheData: ExposureStatisticsCacheData): ExposureStatisticsCacheData? {
        // 数据库中已有的相同数据
        val dbData = dao.findExposure(
            cacheData.uniqueMergeIdHash,
            cacheData.uniqueExposureIdHash
        )
        if (dbData == null) {
            manager.log("插入新数据至数据库")
            dao.insertExposures(cacheData)
            return cacheData
        }
        // 数据库已存储该 uniqueId 的数据
        manager.log("数据库中已经有数据，$dbData")
        // 合并已存储数据库数据
        dbData += cacheData
        // 合并后更新数据库
        manager.log("合并以后更新数据库，$dbData")
        // The merged database row, not the incoming record, is written back and returned to
        // stopPage.
        dao.updateExposures(dbData)
        return dbData
    }

    /**
     * 包装完整的上报载荷。
     *
     * @param cacheList 缓存的合并曝光数据。
     * @return 包含 val 字段的 [JSONObject]。
     */
    private fun buildReportPayload(cacheList: List<ExposureStatisticsCacheData>): JSONObject {
        val chunkedMap = mutableMapOf<Int, ExposureStatisticsGroupData>()
        // 先分组合并数据
        cacheList.forEach {
            val uniqueMergeId = it.uniqueMergeId
            val uniqueMergeIdHash = it.uniqueMergeIdHash
            // 分组
            var chunkItem = chunkedMap[uniqueMergeIdHash]
            if (chunkItem == null) {
                chunkItem = ExposureStatisticsGroupData(it.uniqueMergeIdHash, mutableListOf())
                chunkedMap[uniqueMergeIdHash] = chunkItem
            }
            // 合并 mergeId 相同的数据，这里有极小概率可能会有 mergeIdHash 相同，但是 mergeId 不同的数据
            // 这里相信 hash 的唯一性
            val sameElement = chunkItem.list.firstOrNull { c ->
                c.uniqueMergeIdHash == it.uniqueMergeIdHash
                        && c.uniqueExposureIdHash == it.uniqueExposureIdHash
            }
            // 有相同元素才合并
            if (sameElement != null) {
                // Folds the duplicate into the earlier entry through the cache type's += operator;
                // the duplicate stays in cacheList, so startUpload still deletes it after a
                // successful send.
                sameElement += it
                StatisticsManager.instance.log("找到相同 uniqueMergeIdHash 和 uniqueExposureIdHash 的数据，合并后 ${sameElement}")
            } else {
                chunkItem.list.add(it)
                StatisticsManager.instance.log("合并进 uniqueMergeId=${uniqueMergeId} 的数据，当前共有 ${chunkItem.list.size} 项")
            }
        }
        val eventArray = JSONArray()
        chunkedMap.values.forEach { chunkItem ->
            if (chunkItem.list.isEmpty()) {
                return@forEach
            }
            // Groups below the threshold become one event, and larger ones are split by chunked,
            // which needs uploadThreshold above zero. Example: with threshold 10, a group of 25
            // gives events of 10, 10 and 5 records, and a group of exactly 10 yields one event of
            // 10.
            if (chunkItem.list.size < uploadThreshold) {
                val report = buildEventReport(chunkItem.list)
                eventArray.put(report)
            } else {
                // 分组后依然超过阈值，继续切分
                val chunks = chunkItem.list.chunked(uploadThreshold) {
                    buildEventReport(it)
                }
                chunks.forEach { chunkReport ->
                    eventArray.put(chunkReport)
                }
            }
        }
        return JSONObject().apply {
            put("val", eventArray)
        }
    }

    /**
     * 启动实际的上报流程。
     * 成功后删除对应数据。
     */
    private fun startUpload() {
        if (!isEnabled()) {
            return
        }
        // Set before execute so that calls made while the task waits in the queue already see an
        // upload in progress.
        uploading = true
        uploadExecutor.execute {
            try {
                // 待上报的数据
                val cacheList = dao.loadExposures(selectCountWhenUpload)
                manager.log("从数据库取出 ${cacheList.size} 条")
                // The whole loaded list is grouped whatever its merge ids, so a batch can carry
                // rows from groups that did not trigger the upload.
                val reportPayload = buildReportPayload(cacheList)
                // 构建能上报的 json
                manager.log("填充后要上报的数据 $reportPayload")
                // 上报数据
                if (reporter.send(reportPayload)) {
                    // 上报成功
                    manager.log("上报完成")
                    // 删除数据库中的数据
                    dao.deleteExposures(*cacheList.toTypedArray())
                    if (manager.isReady) {
                        manager.log("删除完成，数据库当前剩余 ${dao.count()} 条")
                    }
                }
            } catch (th: Exception) {
                // If loading, building or sending throws, the error is reported and nothing is
                // deleted, so the same rows are loaded again by a later upload.
                manager.reportError(th)
            }
            uploading = false
        }
    }

    /**
     * 构建事件描述。
     *
     * @param chunk 事件包含的缓存数据。
     */
    private fun buildEventReport(chunk: List<ExposureStatisticsCacheData>): JSONObject {
        // The mapped event supplies the shared report fields. The chunk is never empty here,
        // because empty groups are skipped and chunked yields only non-empty pieces.
        val event = StatisticsEventData("0", StatisticsData.currentTime())
        val mappedEvent = filler.map(event)

        chunk.firstOrNull()?.also {
            // 以第一条数据的用户和时间作为事件的用户和时间
            mappedEvent.userId = it.userId
            mappedEvent.eventTime = it.date.toString()
        }
        val eventReport = mappedEvent.toReportObject()
        eventReport.put("ex", toReportArray(chunk))
        return eventReport
    }
}
