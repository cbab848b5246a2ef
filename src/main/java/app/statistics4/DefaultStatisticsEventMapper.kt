/*
 * Implements StatisticsEventMapper by wrapping each event in StatisticsData and passing the
 * result, with the injected clientInfo, through fillFrom.
 */
package app.statistics4

import com.ch999.lib.statistics.model.data.IStatisticsClientInfo
import com.ch999.lib.statistics.model.data.StatisticsData
import com.ch999.lib.statistics.model.data.StatisticsEventData

class DefaultStatisticsEventMapper(val clientInfo: IStatisticsClientInfo) : StatisticsEventMapper {
    override fun map(data: StatisticsEventData): StatisticsData {
        return StatisticsData(data).fillFrom(clientInfo)
    }
}
