/*
 * Marks each day by its place in the selected range and updates that range in params.constraints
 * when a day is clicked. A range end is stored as the last millisecond of its day, so a one-day
 * range has end equal to start + 86399999L, and both methods rely on this. When isSundayFirst is
 * false, a click selects a single day.
 */
package app.dialog4

import datepicker.DatePickerDayData
import datepicker.DatePickerParams
import ui.daterange.TextRes

/**
 * 计算日期的选中状态与选择规则。
 * 86399999L 为一天开始到当天最后一毫秒的偏移。
 */
internal object DayStateResolver {

    /**
     * Returns a shape of 1 for the start day, 2 for days inside, 3 for the end day, 4 when start
     * and end fall on one day, and 0 otherwise. With no end set, only the start day gets 1.
     */
    fun resolveDayState(params: DatePickerParams, time: Long): Pair<Int, Int> {
        var shape = 0
        var blankPos = 0
        val selectionStart = params.constraints.dateSelectionStart
        if (selectionStart != null) {
            val start = selectionStart
            val end = params.constraints.dateSelectionEnd
            if (end == null) {
                if (time == start) {
                    shape = 1
                    blankPos = TextRes.rangeStart
                }
            } else if (start <= time && time <= end) {
                if (time == start && start + 86399999L == end) {
                    shape = 4
                    blankPos = TextRes.rangeStartEnd
                } else if (time == start) {
                    shape = 1
                    blankPos = TextRes.rangeStart
                } else if (time + 86399999L == end) {
                    shape = 3
                    blankPos = TextRes.rangeEnd
                } else {
                    shape = 2
                }
            }
        }

        val blankPosition = if (params.isSundayFirst) blankPos else 0
        return Pair(shape, blankPosition)
    }

    fun applyDaySelection(params: DatePickerParams, item: DatePickerDayData) {
        if (!params.constraints.isInRange(item.time)) return
        if (params.isSundayFirst) {
            // If either check passes, the click starts a new range that has no end yet.
            if (params.constraints.isSelectionEmpty() || params.constraints.hasSelection()) {
                params.constraints.dateSelectionStart = item.time
                params.constraints.dateSelectionEnd = null
                return
            }
            val lastClick = params.constraints.dateSelectionStart ?: 0L
            // A click earlier than the first one does one of two things, set by
            // dateSelectionStartEndExchangeable. It either makes the first day the end of the
            // range or restarts the range at the clicked day.
            if (item.time < lastClick) {
                if (params.constraints.dateSelectionStartEndExchangeable) {
                    params.constraints.dateSelectionEnd = lastClick + 86399999L
                    params.constraints.dateSelectionStart = item.time
                } else {
                    params.constraints.dateSelectionStart = item.time
                    params.constraints.dateSelectionEnd = null
                }
            } else {
                params.constraints.dateSelectionEnd = item.time + 86399999L
            }
        } else {
            params.constraints.dateSelectionStart = item.time
            params.constraints.dateSelectionEnd = item.time + 86399999L
        }
    }
}
