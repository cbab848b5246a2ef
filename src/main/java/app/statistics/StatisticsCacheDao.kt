package app.statistics

import com.ch999.lib.statistics.model.data.StatisticsCacheData

/**
 * @file: StatisticsCacheDao
 *
 * 定义访问缓存数据库的接口。
 */
interface StatisticsCacheDao {

    /**
     * 加载指定数量的缓存记录。
     *
     * @param limit 要加载的最大数量。
     * @return 匹配的缓存数据数组。
     */
    fun loadStatistics(limit: Int): Array<StatisticsCacheData>

    /**
     * 删除指定的缓存记录。
     *
     * @param userList 待删除的缓存记录数组。
     */
    fun deleteStatistics(userList: Array<StatisticsCacheData>)

    /**
     * 插入缓存记录。
     *
     * @param data 待插入的缓存记录实体。
     */
    fun insertStatistics(data: StatisticsCacheData)

    /**
     * 获取当前缓存存储的条数。
     *
     * @return 数据库中缓存记录总数量。
     */
    fun count(): Int
}
