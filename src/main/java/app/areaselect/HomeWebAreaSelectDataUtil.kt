/*
 * Loads the home web area list and keeps it in memory. The department list is fetched with
 * arguments 2 and true, then expanded, and its first item is marked to show closed stores. The
 * result is cached, so later calls return the cache until clearCache empties it.
 */
package app.areaselect

import com.ch999.soldalin.base.bean.MultiSelectDepartmentData

object HomeWebAreaSelectDataUtil {

    // 已加载的区域列表缓存，非空时直接返回
    private val cachedAreas = mutableListOf<MultiSelectDepartmentData>()

    suspend fun getAreaList(): Result<List<MultiSelectDepartmentData>> {
        // A successful but empty list leaves the cache empty, so the next call fetches again.
        if (cachedAreas.isNotEmpty()) {
            return Result.success(cachedAreas)
        }
        var result = MultiSelectDepartmentActivityController.getDepartmentList(2, true)
        if (result.isSuccess) {
            result = Result.success(
                MultiSelectDepartmentActivityController.expandAll(
                    result.getOrThrow()
                )
            )
        }

        // A failed fetch or expansion is returned as is and leaves the cache untouched.
        if (result.isSuccess) {

            val areaList = result.getOrThrow()
            areaList.firstOrNull()?.isClosedStoreVisible = true
            cachedAreas.clear()
            cachedAreas.addAll(areaList)
        }
        return result
    }

    fun clearCache() {
        cachedAreas.clear()
    }


}
