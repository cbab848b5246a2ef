/*
 * Declares the callbacks that home floor view holders use to report area, keyword, source, rank,
 * category and tab choices, retries and loading changes, and to read the shared filter and source
 * state.
 */
package app.home.viewholder

import app.home.floor.AttendanceInfo
import app.todolist.adapter.TodoListFloorHelper
import ui.treeselect.TreeSelectResult
import com.ch999.soldalin.base.bean.HomeSourceInfo
import com.ch999.soldalin.base.bean.MultiSelectAreaData

interface HomeClickListener {

    val filterState: TodoListFloorHelper
    val sourceState: AttendanceInfo

    fun onAreaSelected(item: TreeSelectResult<MultiSelectAreaData>?)

    fun onKeywordSelected(keyword: String?)

    /**
     * Callers may leave out area and code; code then defaults to -1, not null.
     */
    fun onClickSellerRank(type: Int, area: String? = null, code: Int? = -1)

    fun onClickHotSaleRank(type: Int, area: String? = null, code: Int? = -1)

    fun onClickCategory(id: Int)

    fun onClickTab(type: Int)

    fun onClickMore()

    fun setLoading(loading: Boolean)

    fun onSourceSelected(info: HomeSourceInfo?)

    fun onRetry()
}
