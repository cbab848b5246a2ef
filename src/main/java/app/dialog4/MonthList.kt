/*
 * Builds and drives the dialog's month RecyclerView. setupList fills the months from the
 * constraints and attaches an adapter, and a scroll listener keeps the header label on the first
 * visible month. scrollToSelected moves the list to the month holding the selection start, or the
 * open date when there is none. The adapter shares the months list, so notifyDataChanged redraws
 * from it directly. Views are looked up by id on every call, so each method does nothing when the
 * window or the list is missing.
 */
package app.dialog4

import android.app.Dialog
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarFactory
import app.calendar.setStartOfDay
import app.calendar.setStartOfMonth
import datepicker.DatePickerMonthData
import datepicker.DatePickerParams
import java.util.Calendar
import ui.daterange.DimenRes
import ui.daterange.ResIds
import view.datepicker.adapter.MonthAdapter

/**
 * 月份日历列表的核心逻辑。
 *
 * 此类的核心任务是
 * 1 配置和显示月份列表
 * 2 处理滚动事件并更新头部
 * 3 滚动到选定的月份
 */
internal open class MonthList(
    private val dialog: Dialog,
    private val params: DatePickerParams,
    private val onSelectionChangedListener: DismissListener
) {
    companion object {
        /**
         * 创建要显示的月份列表。
         */
        fun generateMonths(
            data: MutableList<DatePickerMonthData>,
            params: DatePickerParams
        ) {
            // Clearing first means repeated calls rebuild the list instead of appending to it; a
            // monthCount of zero or less leaves it empty.
            data.clear()

            val constraints = params.constraints
            val total = constraints.monthCount
            val curr = CalendarFactory.newCalendar()
            curr.timeInMillis = constraints.dateStart
            curr.setStartOfMonth()
            repeat(total) {
                data.add(DatePickerMonthData.create(curr, params))
                curr.add(Calendar.MONTH, 1)
                curr.setStartOfDay()
            }
        }
    }

    // 月份数据
    private val months: MutableList<DatePickerMonthData> = mutableListOf()

    private fun setupRecycler(recyclerView: RecyclerView, headerText: TextView?) {
        val context = recyclerView.context
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // The adapter holds this same list object, so regenerating the list in place and then
        // calling notifyDataChanged is how new data reaches it.
        val adapter = MonthAdapter(this.params, this.months, this.onSelectionChangedListener)
        recyclerView.adapter = adapter
        if (headerText != null) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 动态更新标题文本以反映当前视图月份
                    updateHeaderText(recyclerView, headerText)
                }
            })
        }
    }

    /**
     * 准备 RecyclerView，生成月份数据，并设置滚动监听器。
     */
    fun setupList() {
        val decor = dialog.window?.decorView ?: return
        val headerText = decor.findViewById<TextView?>(ResIds.headerText)
        val recyclerView = decor.findViewById<RecyclerView?>(ResIds.monthList)

        if (recyclerView != null) {
            generateMonths(this.months, this.params)
            setupRecycler(recyclerView, headerText)
        }
    }

    /**
     * 滚动到选定的月份。
     */
    fun scrollToSelected() {
        val recyclerView = dialog.window?.decorView
            ?.findViewById<RecyclerView?>(ResIds.monthList)
            ?: return

        val context = recyclerView.context
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val targetPos = this.findSelectedPosition()
        if (targetPos != -1) {
            val offset = context.resources.getDimensionPixelSize(DimenRes.scrollOffset)
            // A negative offset puts the item's top edge scrollOffset pixels above the list's top
            // edge.
            layoutManager.scrollToPositionWithOffset(targetPos, -offset)
        }
    }

    /**
     * 根据可见项目更新月份标题标签。
     */
    private fun updateHeaderText(recyclerView: RecyclerView, headerText: TextView) {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // This is -1 when nothing is visible, and getOrNull then leaves the label unchanged.
        val first = lm.findFirstVisibleItemPosition()
        val month = this.months.getOrNull(first) ?: return
        headerText.text = month.monthLabel
    }

    /**
     * 使用当前模型数据刷新可见月份。
     */
    fun notifyDataChanged() {
        this.dialog.window?.decorView
            ?.findViewById<RecyclerView?>(ResIds.monthList)
            ?.adapter?.notifyDataSetChanged()
    }

    /**
     * 查找要滚动到的月份的位置。
     * 取第一个不早于目标时间的月份，时间不相等时退回前一个月，都没有时取最后一个月。
     */
    private fun findSelectedPosition(): Int {
        val constraints = params.constraints
        val focusTime = constraints.dateSelectionStart ?: constraints.dateOpenAt

        // With month times 100, 200 and 300, a focus of 250 first matches index 2; that is not
        // equal, so index 1 is used. A focus of 200 stays at 1. A focus of 50 gives 0, which stays
        // 0. A focus of 400 finds nothing and falls to index 2. An empty list yields -1, which
        // scrollToSelected skips.
        var targetPos = months.indexOfFirst { it.time >= focusTime }
        if (targetPos != -1 && months[targetPos].time != focusTime) {
            targetPos = (targetPos - 1).coerceAtLeast(0)
        }
        if (targetPos == -1) {
            targetPos = months.lastIndex
        }
        return targetPos
    }
}
