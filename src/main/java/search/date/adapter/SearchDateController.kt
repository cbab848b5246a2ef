/*
 * Drives a vertical list of months for picking dates. bind() refreshes today in the constraints,
 * finds the list and title views, and fills items through MonthList.generateMonths. It then
 * attaches a SearchDateMonthAdapter and scrolls to the selection start, or to dateStart. While
 * scrolling, the title shows the first visible month's label.
 */
package search.date.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarFactory
import app.dialog4.DismissListener
import app.dialog4.MonthList
import datepicker.DatePickerMonthData
import datepicker.DatePickerParams
import ui.daterange.ResIds

class SearchDateController(
    val params:DatePickerParams,
    val selectionListener:DismissListener?
):DismissListener{

    /**
     * Shared by reference with the adapter and filled in bind before the adapter exists, so
     * adapter positions index straight into it.
     */
    private val items = mutableListOf<DatePickerMonthData>()

    private var recyclerView: RecyclerView? = null
    private var dateTextView: TextView? = null

    /**
     * Passed to the adapter as its listener; redraws all months before forwarding to
     * selectionListener.
     */
    override fun onDismissRequested() {
        recyclerView?.adapter?.notifyDataSetChanged()
        selectionListener?.onDismissRequested()
    }

    fun getFirstVisibleItem(): DatePickerMonthData? {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return null
        val position = layoutManager.findFirstVisibleItemPosition()
        return items.getOrNull(position)
    }

    private fun findPositionForTime(targetTime: Long): Int {
        // 找到第一个不早于 targetTime 的项：时间相同则取该项，否则取它的前一项（收敛到 0）；都早于目标时取最后一项
        val index = items.indexOfFirst { it.time >= targetTime }
        if (index == -1) return items.lastIndex
        return if (items[index].time == targetTime) index else (index - 1).coerceAtLeast(0)
    }

    private fun setupRecycler(recyclerView: RecyclerView){
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = SearchDateMonthAdapter(params, items, this)
        // Added only when bind found a title view, so updateHeader runs only with one present.
        if(null != dateTextView){
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateHeader()
                }
            })
        }
        scrollToSelection()
    }

    fun bind(root: View?){
        // Refreshed on every bind, before months are generated.
        params.constraints.today = CalendarFactory.startOfDayMillis()
        recyclerView = root?.findViewById(ResIds.recyclerView)
        dateTextView = root?.findViewById(ResIds.titleView)

        // 生成月份数据后再设置
        recyclerView?.let {
            MonthList.generateMonths(items, params)
            setupRecycler(it)
        }
    }

    /**
     * 滚动到已选中内容的位置
     */
    fun scrollToSelection() {
        // 优先使用已选中的时间，如果没有则使用 minDateMills
        val targetTime = params.constraints.dateSelectionStart ?: params.constraints.dateStart
        scrollToTime(targetTime)
    }

    fun scrollToTime(targetTime:Long){
        val recyclerView = recyclerView?: return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val pos = findPositionForTime(targetTime)
        // -1 arrives only when items is empty, leaving nothing to scroll to.
        if(pos != -1)  layoutManager.scrollToPositionWithOffset(pos, 0)
    }

    private fun updateHeader(){
        dateTextView?.let {
            it.text = getFirstVisibleItem()?.monthLabel
        }
    }
}
