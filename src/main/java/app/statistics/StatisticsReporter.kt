package app.statistics

import com.ch999.lib.statistics.model.data.StatisticsData

/**
 * @file: StatisticsReporter
 *
 * 统计数据处理接口。
 */
interface StatisticsReporter {

    /**
     * 上报统计事件。
     *
     * @param data 待上报的事件数据
     * @param forceReport 是否强制上报
     * @return 统计事件对象
     */
    fun report(data: StatisticsData, forceReport: Boolean): StatisticsData
}
