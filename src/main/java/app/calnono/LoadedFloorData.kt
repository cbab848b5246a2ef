/*
 * Caches one floor's loaded data per tab index in a SparseArray, along with the selected tab. An
 * empty page is stored as the Int 1, so there are three states: null (never loaded), 1 (loaded but
 * empty) and any other value (data). The array is created on the first putData.
 */
package app.calnono

import android.util.SparseArray
import com.ch999.soldalin.base.bean.HotSellMobileData
import com.ch999.soldalin.base.bean.SaleStaffRankData

class LoadedFloorData(
    private val floorId: String,
    var tabPosition: Int = 0,
    private var loadedData: SparseArray<Any?>? = null
) {
    companion object {
        fun isReady(any: Any?): Boolean {
            // Also true for the placeholder 1, so this means a load has finished, while
            // hasDataValue means usable data.
            return any == 1 || hasMonthList(any)
        }

        /** True only for the empty placeholder 1: the page loaded and held nothing. */
        fun isNoData(any: Any?): Boolean = any == 1

        /** 是否有有效数据（排除空数据占位值 1） */
        fun hasDataValue(any: Any?): Boolean = hasMonthList(any)

        fun hasMonthList(any: Any?): Boolean {
            return when (any) {
                // The two beans count as data only once monthList is set; any other non-null value
                // counts.
                null, 1 -> false
                is HotSellMobileData -> any.monthList != null
                is SaleStaffRankData -> any.monthList != null
                else -> true
            }
        }
    }

    fun clearData() {
        loadedData?.clear()
    }

    fun removeData(position: Int) {
        // Only the placeholder is removed; real data stays cached.
        if (getData(position) == 1) {
            loadedData?.remove(position)
        }
    }

    // 空数据以 1 占位，表示该页已加载
    fun putData(position: Int, data: Any?) {
        if (loadedData == null) {
            loadedData = SparseArray()
        }
        loadedData!!.put(position, data ?: 1)
    }

    fun getData(position: Int): Any? {
        return loadedData?.get(position)
    }

    fun hasData(position: Int): Boolean {
        return hasDataValue(getData(position))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFloorData) return false
        if (floorId != other.floorId) return false
        if (tabPosition != other.tabPosition) return false
        // SparseArray compares by reference here, so two arrays with equal contents are still
        // unequal.
        if (loadedData != other.loadedData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = floorId.hashCode()
        result = 31 * result + tabPosition
        result = 31 * result + (loadedData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoadedFloorData(id=$floorId, currentTabPosition=$tabPosition, loadedDataSparseArray=$loadedData)"
    }
}
