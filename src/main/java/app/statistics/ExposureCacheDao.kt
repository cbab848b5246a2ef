package app.statistics

import com.ch999.lib.statistics.model.data.ExposureStatisticsCacheData

/**
 * @file: ExposureCacheDao
 *
 * 曝光缓存数据访问对象，封装对数据库的底层操作。
 */
interface ExposureCacheDao {

    /**
     * 加载指定数量的曝光缓存记录。
     *
     * @param limit 要返回的最大记录数。
     * @return 对应的缓存数据列表。
     */
    fun loadExposures(limit: Int): List<ExposureStatisticsCacheData>

    /**
     * 根据给定的数据删除一批曝光缓存记录。
     *
     * @param data 待删除的数据列表。
     */
    fun deleteExposures(vararg data: ExposureStatisticsCacheData)

    /**
     * 根据给定的数据列表插入曝光缓存记录。
     *
     * @param data 待插入的数据列表。
     */
    fun insertExposures(vararg data: ExposureStatisticsCacheData)

    /**
     * 查询数据库中曝光缓存的总数。
     *
     * @return 当前曝光缓存记录数。
     */
    fun count(): Int

    /**
     * 更新曝光缓存记录。
     *
     * @param data 待更新的数据列表。
     */
    fun updateExposures(vararg data: ExposureStatisticsCacheData)

    /**
     * 查询指定 uniqueMergeIdHash 的曝光缓存记录数。
     */
    fun countByMergeIdHash(uniqueMergeIdHash: Int): Int

    /**
     * 查找 uniqueMergeIdHash 和 uniqueExposureIdHash 都相同的曝光缓存记录，没有时返回 null。
     */
    fun findExposure(uniqueMergeIdHash: Int, uniqueExposureIdHash: Int): ExposureStatisticsCacheData?
}
