/*
 * Callback that receives the chosen range.
 */
package app.dialog4

import datepicker.DatePickerRangeData

/**
 * 区间选择回调。
 */
fun interface RangeSelectionListener {

    fun onRangeSelected(range: DatePickerRangeData)
}
