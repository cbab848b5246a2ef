package app.dialog4

import datepicker.DatePickerDayData
import datepicker.DatePickerParams
import ic0.n_2
import ic0.t_2
import ui.daterange.TextRes

/**
 * 计算日期的选中状态与选择规则。
 * 86399999L 为一天开始到当天最后一毫秒的偏移。
 */
internal object DayStateResolver {

    /**
     * Shape codes: 0 none, 1 range start, 2 inside, 3 range end, 4 a one-day range. With only a
     * start chosen, only that day is marked.
     */
    fun resolveDayState(params: DatePickerParams, time: Long): n_2<Int, Int> {
        var shape = 0
        var blankPos = 0
        val selectionStart = params.selectionModel.selectionStart
        if (selectionStart != null) {
            val start = selectionStart
            val end = params.selectionModel.selectionEnd
            if (end == null) {
                if (time == start) {
                    shape = 1
                    blankPos = TextRes.rangeStart
                }
            } else if (start <= time && time <= end) {
                // A one-day range ends at start + 86399999, the last millisecond of that day.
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

        // The text resource is only passed on when isSundayFirst() holds; otherwise it is 0.
        val blankPosition = if (params.isSundayFirst()) blankPos else 0
        return t_2.a(shape, blankPosition)
    }

    /**
     * Ignores days outside the selectable range. When isSundayFirst() is false, each click selects
     * one full day; a day starting at 0 gives 0..86399999.
     */
    fun applyDaySelection(params: DatePickerParams, item: DatePickerDayData) {
        if (!params.selectionModel.isInRange(item.time)) return
        if (params.isSundayFirst()) {
            if (params.selectionModel.isSelectionEmpty || params.selectionModel.hasSelection()) {
                params.selectionModel.selectionStart = item.time
                params.selectionModel.selectionEnd = null
                return
            }
            val lastClick = params.selectionModel.selectionStart ?: 0L
            // An earlier second click swaps the bounds if exchangeable; otherwise it restarts.
            if (item.time < lastClick) {
                if (params.selectionModel.isStartEndExchangeable) {
                    params.selectionModel.selectionEnd = lastClick + 86399999L
                    params.selectionModel.selectionStart = item.time
                } else {
                    params.selectionModel.selectionStart = item.time
                    params.selectionModel.selectionEnd = null
                }
            } else {
                params.selectionModel.selectionEnd = item.time + 86399999L
            }
        } else {
            params.selectionModel.selectionStart = item.time
            params.selectionModel.selectionEnd = item.time + 86399999L
        }
    }
}
