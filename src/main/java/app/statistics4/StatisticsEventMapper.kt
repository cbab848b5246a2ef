/*
 * A single-method contract turning StatisticsEventData into StatisticsData;
 * DefaultStatisticsEventMapper implements it with client info.
 */
package app.statistics4

import com.ch999.lib.statistics.model.data.StatisticsData
import com.ch999.lib.statistics.model.data.StatisticsEventData

/**
 * 将事件对象转换为 SDK 消费的 StatisticsData。
 */
interface StatisticsEventMapper {
    fun map(data: StatisticsEventData): StatisticsData
}
