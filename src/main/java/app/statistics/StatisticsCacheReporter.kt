/*
 * Caches each statistics event in a local database and uploads the cache in batches once it
 * reaches uploadThreshold rows or a forced report arrives. report queues the insert and the
 * threshold check on a single-thread write executor and returns at once, while uploads run on a
 * separate single-thread executor. A batch loads up to uploadThreshold rows, parses each stored
 * value into a JSON object, sends the array as one string, and deletes the rows only when send
 * returns true. The volatile uploading flag is set before queuing and cleared after the task, so a
 * second batch cannot start in the meantime.
 */
package app.statistics

import android.content.Context
import com.ch999.lib.statistics.model.data.StatisticsCacheData
import com.ch999.lib.statistics.model.data.StatisticsData
import com.ch999.lib.statistics.reposiory.StatisticsCacheDatabase
import app.statistics2.StatisticsManager
import app.report2.Reporter
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * @file: StatisticsCacheReporter
 *
 * 缓存阈值上报通道。
 */
class StatisticsCacheReporter(
    private val reporter: Reporter<String>,
    private val context: Context,
    private val uploadThreshold: Int
) : StatisticsReporter {

    @Volatile
    private var uploading: Boolean = false

    private val writeExecutor by lazy {
        ThreadPoolExecutor(
            1,
            1,
            0,
            TimeUnit.MILLISECONDS,
            LinkedBlockingDeque()
        )
    }
    private val uploadExecutor by lazy {
        ThreadPoolExecutor(
            1,
            1,
            0,
            TimeUnit.MILLISECONDS,
            LinkedBlockingDeque()
        )
    }
    private val dao: StatisticsCacheDao by lazy {
        StatisticsCacheDatabase.getDatabase(context).statisticsDao
    }

    private val manager: StatisticsManager
        get() {
            return StatisticsManager.instance
        }

    /**
     * Returns the input unchanged. Insert and upload errors are reported on the write thread and
     * never reach the caller.
     */
    override fun report(data: StatisticsData, forceReport: Boolean): StatisticsData {
        writeExecutor.execute {
            try {
                insertStatistics(data.toCacheData())
                uploadIfNeeded(forceReport)
            } catch (e: Throwable) {
                manager.reportError(e)
            }
        }
        return data
    }

    /**
     * 插入缓存数据至数据库。
     *
     * @param data 要插入的统计数据。
     */
    private fun insertStatistics(data: StatisticsCacheData) {
        manager.log("插入数据 $data in ${Thread.currentThread()}")
        dao.insertStatistics(data)
    }

    /**
     * 根据缓存数量或强制标识触发上报。
     *
     * @param forceReport 是否强制上报。
     */
    private fun uploadIfNeeded(forceReport: Boolean) {
        if (!reporter.isConfigured()) {
            manager.log("上报器不可用")
            return
        }
        if (uploading) {
            manager.log("当前正在上报中，不再进行上报")
            return
        }
        val count = getCount()
        // An empty table returns here even when forceReport is true.
        if (count == 0) {
            manager.log("当前数据库无记录，无需上报")
            return
        }
        // Counts the whole table. Example: with threshold 50, 60 rows cause 50 to be loaded, sent
        // and deleted; the other 10 wait until a later report brings the count back to 50 or
        // forces an upload.
        if (count >= uploadThreshold || forceReport) {
            manager.log("条数 $count $forceReport，开始上报")
            startUpload()
        }
    }

    /**
     * 查询当前缓存条数。
     */
    private fun getCount() = dao.count()

    /**
     * 删除已成功上报的缓存记录。
     * @param data 成功上报的数据
     */
    private fun deleteStatistics(data: Array<StatisticsCacheData>) {
        dao.deleteStatistics(data)
    }

    /**
     * 取出缓存并调用真正的上报逻辑。
     */
    private fun startUpload() {
        uploading = true
        uploadExecutor.execute {
            try {
                // 待上报的数据
                val cacheList = dao.loadStatistics(uploadThreshold)
                val jsonArray = JSONArray().apply {
                    cacheList.forEach {
                        // A value that is not a JSON object throws here; the catch reports it, and
                        // the whole batch, that row included, stays in the database.
                        val json = JSONObject(it.value)
                        this.put(json)
                    }
                }
                // 构建能上报的 json
                manager.log("开始上报 ${jsonArray.length()} 条数据 in ${Thread.currentThread()}")
                val jsonStr = jsonArray.toString()
                // 上报数据
                if (reporter.send(jsonStr)) {
                    // 上报成功
                    manager.log("上报完成")
                    // 删除数据库中的数据
                    deleteStatistics(cacheList)
                    if (manager.isReady) {
                        manager.log("删除完成，数据库当前剩余 ${getCount()} 条")
                    }
                }
            } catch (th: Throwable) {
                manager.reportError(th)
            }
            uploading = false
        }
    }
}
